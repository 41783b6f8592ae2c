/*
 * Groups the integer codes used for chat state into five enums: conversation type, notification
 * status, message direction, send status and public service type. Each enum keeps its code (and
 * for two of them a lowercase name) in fields set by a private constructor. Each enum's static
 * setValue turns a stored int back into a constant by scanning values() in declaration order. When
 * no code matches, each falls back to its own default, and the defaults differ per enum.
 */
package com.nk.huzhushe.Rdrd_Communication.database;

/**
 * 维护全局的基本信息
 */
public class ChatStateEnum {
	/**
	 * 会话类型
	 */
	public enum ConversationType {
		/**
		 * Codes run from 0 to 9 in declaration order; NONE is the only constant with code 0.
		 */
		NONE(0, "none"),
		/**
		 * 单聊
		 */
		PRIVATE(1, "private"),
		/**
		 * 讨论组
		 */
		DISCUSSION(2, "discussion"),
		/**
		 * 群聊
		 */
		GROUP(3, "group"),
		/**
		 * 聊天室
		 */
		CHATROOM(4, "chatroom"),
		/**
		 * 客服
		 */
		CUSTOMER_SERVICE(5, "customer_service"),
		/**
		 * 系统会话
		 */
		SYSTEM(6, "system"),
		/**
		 * 公共服务号-应用公众号
		 */
		APP_PUBLIC_SERVICE(7, "app_public_service"),
		/**
		 * 公共服务号
		 */
		PUBLIC_SERVICE(8, "public_service"),
		/**
		 * 推送服务号
		 */
		PUSH_SERVICE(9, "push_service");

		/**
		 * The initial 1 and "" are always overwritten, because every constant passes its own value
		 * and name to the constructor.
		 */
		private int value = 1;
		private String name = "";

		private ConversationType(int value, String name) {
			this.value = value;
			this.name = name;
		}

		/**
		 * A code with no match returns PRIVATE rather than NONE. For example, 42 gives PRIVATE,
		 * while 0 still gives NONE.
		 */
		public static ConversationType setValue(int value) {
			ConversationType[] values = ConversationType.values();
			for (ConversationType type : values) {
				if (value == type.getValue()) {
					return type;
				}
			}
			return PRIVATE;
		}

		public String getName() {
			return this.name;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * 通知状态
	 */
	public enum ConversationNotificationStatus {
		DO_NOT_DISTURB(0), // 免打扰
		NOTIFY(1); // 新消息提醒

		private int value = 1;

		private ConversationNotificationStatus(int value) {
			this.value = value;
		}

		/**
		 * Any code other than 0 or 1 falls back to NOTIFY; for example, 5 gives NOTIFY.
		 */
		public static ConversationNotificationStatus setValue(int value) {
			ConversationNotificationStatus[] values = ConversationNotificationStatus.values();
			for (ConversationNotificationStatus status : values) {
				if (value == status.getValue()) {
					return status;
				}
			}
			return NOTIFY;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * 消息方向
	 */
	public enum MessageDirection {
		SEND(1), // 发送的消息
		RECEIVE(2); // 接收的消息

		private int value = 1;

		private MessageDirection(int value) {
			this.value = value;
		}

		/**
		 * A code with no match returns SEND; for example, 0 gives SEND.
		 */
		public static MessageDirection setValue(int value) {
			MessageDirection[] values = MessageDirection.values();
			for (MessageDirection direction : values) {
				if (value == direction.getValue()) {
					return direction;
				}
			}
			return SEND;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * 消息的发送状态
	 */
	public enum SentStatus {
		/**
		 * Codes step by 10 from 10 to 70.
		 */
		SENDING(10), // 发送中
		FAILED(20), // 发送失败
		SENT(30), // 已发送
		RECEIVED(40), // 对方已接收
		READ(50), // 对方已读
		DESTROYED(60), // 已销毁
		CANCELED(70); // 取消

		private int value = 1;

		private SentStatus(int value) {
			this.value = value;
		}

		/**
		 * Only exact codes match, with no rounding. For example, 35 matches nothing and falls back
		 * to SENDING rather than SENT or RECEIVED.
		 */
		public static SentStatus setValue(int value) {
			SentStatus[] values = SentStatus.values();
			for (SentStatus status : values) {
				if (value == status.getValue()) {
					return status;
				}
			}
			return SENDING;
		}

		public int getValue() {
			return this.value;
		}
	}

	/**
	 * Reuses codes 7 and 8 and the same names as the matching ConversationType constants, so a
	 * ConversationType code can be passed straight to setValue here.
	 */
	public enum PublicServiceType {
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service");

        private int value = 1;
        private String name = "";

        private PublicServiceType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * Unlike the other enums, an unmatched code returns null, so callers must check for null
         * before using the result.
         */
        public static PublicServiceType setValue(int value) {
            PublicServiceType[] values = PublicServiceType.values();
            for (PublicServiceType type : values) {
                if (value == type.getValue()) {
                    return type;
                }
            }
            return null;
        }

        public String getName() {
            return this.name;
        }

        public int getValue() {
            return this.value;
        }
    }
}
