/*
 * Maps integer codes to customer-service modes, each constant storing its code.
 */
package unnamed;

public enum CustomServiceMode {
    CUSTOM_SERVICE_MODE_NO_SERVICE(0),
    CUSTOM_SERVICE_MODE_ROBOT(1),
    CUSTOM_SERVICE_MODE_HUMAN(2),
    CUSTOM_SERVICE_MODE_ROBOT_FIRST(3),
    CUSTOM_SERVICE_MODE_HUMAN_FIRST(4);

    public int value;

    CustomServiceMode(int value) {
        this.value = value;
    }

    public static CustomServiceMode fromValue(int value) {
        for (CustomServiceMode type : CustomServiceMode.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Any unmatched code, e.g. 7, falls back to ROBOT, not NO_SERVICE.
        return CUSTOM_SERVICE_MODE_ROBOT;
    }
}
