/*
 * Checked exception for HTTP transport failures that keeps the status code and description next to
 * a message from buildMessage.
 */
package unnamed;

public class HttpException extends Exception {
	private static final long serialVersionUID = -6320569206365033676L;

	public int statusCode;
	public String description;

	public HttpException(Integer code, String descr) {
		super(buildMessage(code, descr));
		// code is unboxed into the int field, so it must not be null here.
		this.statusCode = code;
		this.description = descr;
	}

	/**
	 * Example: 404 and "Not Found" give "Http Transport error[404] : Not Found"; with both null,
	 * "Http Transport error : " remains.
	 */
	public static String buildMessage(Integer code, String descr) {
		StringBuilder sb = new StringBuilder();
		sb.append("Http Transport error");
		if (code != null) {
			sb.append("[").append(code).append("]");
		}

		sb.append(" : ");
		if (descr != null) {
			sb.append(descr);
		}

		return sb.toString();
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getDescription() {
		return this.description;
	}
}
