/*
 * Holds the fields of one log event and renders them in toString as a comma-separated line
 * starting with the current local time.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogEntry
{
    public String eventName;
    public String eventId;
    public String userId;
    public String deviceId;
    public String detail1;
    public String detail2;
    public String detail3;

    public LogEntry(String eventName, String eventId, String userId, String productId, String detail1, String detail2,
            String detail3)
    {

        this.eventName = eventName;
        this.eventId = eventId;
        this.userId = userId;
        // The productId argument is stored in deviceId.
        this.deviceId = productId;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
    }

    @Override
    public final String toString()
    {
        // The timestamp is taken each time toString runs, not when the entry was built. It is 17
        // digits, ending in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar cal = Calendar.getInstance();
        String date = sdf.format(cal.getTime());
        StringBuffer stringBuffer = new StringBuffer(date);
        stringBuffer.append("," + eventName);
        stringBuffer.append("," + eventId);
        stringBuffer.append("," + userId);
        stringBuffer.append("," + deviceId);
        // A detail of 20 or more characters is cut to its first 20, so 25 characters keep 20 and
        // 19 stay whole. A null detail appears as the text null.
        stringBuffer.append("," + (TextUtils.isEmpty(detail1) || detail1.length() < 20 ? detail1 : detail1.substring(0, 20)));
        stringBuffer.append("," + (TextUtils.isEmpty(detail2) || detail2.length() < 20 ? detail2 : detail2.substring(0, 20)));
        stringBuffer.append("," + (TextUtils.isEmpty(detail3) || detail3.length() < 20 ? detail3 : detail3.substring(0, 20)));
        return stringBuffer.toString();
    }
}
