/*
 * Parses the first argument with the default date-time pattern, then prints that day's start and
 * end and the value converted from GMT into, and from, the zone named by the second argument.
 */
import com.quavirex.common.util.DateUtil;

import java.util.Date;
import java.util.TimeZone;

/**
 * DateUtil的调用示例
 * 用法：java -cp target/classes examples/DateUtilExample.java "yyyy-MM-dd HH:mm:ss" 时区ID
 */
public class DateUtilExample {

    public static void main(String[] args) throws Exception {
        Date date = DateUtil.str2Date(args[0], DateUtil.DEFAULT_DATETIME_FORMAT);
        // An unknown zone ID makes TimeZone.getTimeZone return GMT, so both conversions then shift
        // by zero.
        TimeZone zone = TimeZone.getTimeZone(args[1]);
        System.out.println("day begin:         " + DateUtil.date2Str(DateUtil.dateBegin(date), null));
        System.out.println("day end:           " + DateUtil.date2Str(DateUtil.dateEnd(date), null));
        System.out.println("GMT shown in zone: " + DateUtil.date2Str(DateUtil.gmtTimeTo(date, zone), null));
        System.out.println("zone shown in db:  " + DateUtil.date2Str(DateUtil.toDbTime(date, zone), null));
        DateUtil.testTimeZone();
    }
}
