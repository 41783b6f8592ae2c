package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  Map形式的字符串存储.
 */
public class StringStore implements Serializable {
	private static final long serialVersionUID = -6098125857367743614L;

	/**
	 * A HashMap, so null keys and values are accepted and getValue returns null for a missing key.
	 */
	public Map<String, String> values = new HashMap<String, String>();

	/**
	 * 获得指定keyName上存储的值
	 * @param keyName  key名称
	 * @return         字符串值
	 */
	public String getValue(String keyName) {
		String value = values.get(keyName);
		return value;
	}

	/**
	 * 设置指定keyName上的值
	 * @param keyName  key名称
	 * @param value    字符串值
	 */
	public void setValue(String keyName, String value) {
		values.put(keyName, value);
	}
}
