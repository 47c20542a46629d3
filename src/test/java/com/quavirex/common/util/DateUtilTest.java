/*
 * Tests for the date helper, run with Tokyo as the JVM default zone so that every case where a
 * null zone falls back to the default shows a fixed nine-hour offset. Each test parses fixed text,
 * calls one helper, and formats the result back, so expectations read as wall-clock strings. setUp
 * and tearDown must pair so the changed global default does not leak into other tests.
 */
package com.quavirex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilTest {

    /**
     * Used to compare the instants parsed from the printed lines.
     */
    private static final long HOUR = 3600000L;
    private static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");

    /**
     * Default zone in force before each test, restored in tearDown.
     */
    private TimeZone savedZone;

    /** 系统时区设为东京（UTC+9，无夏令时），以便看出系统时区的默认值 */
    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private static Date date(String dateStr) throws ParseException {
        // A null pattern selects the default date-time format, so both helpers read and write
        // "yyyy-MM-dd HH:mm:ss" text.
        return DateUtil.str2Date(dateStr, null);
    }

    private static String str(Date date) {
        return DateUtil.date2Str(date, null);
    }

    @Test
    public void parsesAndFormatsWithPatternOrDefault() throws ParseException {
        // A blank pattern also falls back to the default format, and the epoch value is 07:08:09
        // read as Tokyo time, nine hours ahead of UTC.
        Date date = DateUtil.str2Date("2026-03-05 07:08:09", " ");
        assertEquals(1772662089000L, date.getTime());
        assertEquals("2026-03-05 07:08:09", DateUtil.date2Str(date, ""));
        assertEquals("05/03/2026", DateUtil.date2Str(DateUtil.str2Date("2026-03-05", "yyyy-MM-dd"), "dd/MM/yyyy"));
    }

    @Test(expected = ParseException.class)
    public void unparsableTextThrows() throws ParseException {
        DateUtil.str2Date("not a date", null);
    }

    @Test
    public void shiftsByHoursAcrossDays() throws ParseException {
        // Hour shifts roll the calendar day: 22:00 plus 3 crosses midnight forward, and minus 23
        // lands on 23:00 the previous day.
        assertEquals("2026-03-06 01:00:00", str(DateUtil.changeDateByHour(date("2026-03-05 22:00:00"), 3)));
        assertEquals("2026-03-04 23:00:00", str(DateUtil.changeDateByHour(date("2026-03-05 22:00:00"), -23)));
    }

    @Test
    public void changesZoneByOffsetsAtTheDate() throws ParseException {
        Date date = date("2026-07-01 12:00:00");
        // A null source zone acts as GMT and a null target as the default: 12:00 GMT is 20:00 in
        // Shanghai, 12:00 Shanghai is 13:00 Tokyo, and 12:00 Shanghai is 00:00 New York under its
        // July offset of minus four.
        assertNull(DateUtil.changeTimeZone(null, SHANGHAI, NEW_YORK));
        assertEquals("2026-07-01 20:00:00", str(DateUtil.changeTimeZone(date, null, SHANGHAI)));
        assertEquals("2026-07-01 13:00:00", str(DateUtil.changeTimeZone(date, SHANGHAI, null)));
        assertEquals("2026-07-01 00:00:00", str(DateUtil.changeTimeZone(date, SHANGHAI, NEW_YORK)));
    }

    @Test
    public void changesZoneFromGmt() throws ParseException {
        Date date = date("2026-07-01 12:00:00");
        assertEquals("2026-07-01 21:00:00", str(DateUtil.changeTimeZone(date, (TimeZone) null)));
        assertEquals("2026-07-01 08:00:00", str(DateUtil.changeTimeZone(date, NEW_YORK)));
        // January uses New York's standard offset of minus five, so 12:00 GMT becomes 07:00 rather
        // than 08:00.
        assertEquals("2026-01-01 07:00:00", str(DateUtil.changeTimeZone(date("2026-01-01 12:00:00"), NEW_YORK)));
    }

    @Test
    public void beginsAndEndsDays() throws ParseException {
        Date date = date("2026-03-05 07:08:09");
        assertEquals("2026-03-05 00:00:00", str(DateUtil.dateBegin(date)));
        assertEquals("2026-03-05 23:59:59", str(DateUtil.dateEnd(date)));
        // Today's date is formatted in the same default zone the helpers use, so it matches the
        // day bounds.
        String today = DateUtil.date2Str(new Date(), DateUtil.DEFAULT_DATE_FORMAT);
        assertEquals(today + " 00:00:00", str(DateUtil.todayBegin()));
        assertEquals(today + " 23:59:59", str(DateUtil.todayEnd()));
    }

    @Test
    public void convertsToAndFromGmtAndDb() throws ParseException {
        Date date = date("2026-07-01 12:00:00");
        // Database time behaves as GMT: Tokyo 12:00 is 03:00 and Shanghai 12:00 is 04:00, while
        // converting back adds the target zone's offset.
        assertEquals("2026-07-01 03:00:00", str(DateUtil.toGmtTime(date, null)));
        assertEquals("2026-07-01 04:00:00", str(DateUtil.toDbTime(date, SHANGHAI)));
        assertEquals("2026-07-01 21:00:00", str(DateUtil.gmtTimeTo(date, null)));
        assertEquals("2026-07-01 08:00:00", str(DateUtil.dbTimeTo(date, NEW_YORK)));
    }

    @Test
    public void printsLocalBeijingAndDbTimes() throws Exception {
        PrintStream savedOut = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Output is captured as UTF-8 so the Chinese labels decode intact, and the finally block
        // restores the stream even if the call throws.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            DateUtil.testTimeZone();
        } finally {
            System.setOut(savedOut);
        }
        // The pattern \R matches any line break, so the platform's line separator does not matter.
        String[] lines = bytes.toString("UTF-8").split("\\R");
        assertEquals(3, lines.length);
        assertTrue(lines[0].startsWith("当地时间："));
        assertTrue(lines[1].startsWith("北京时间："));
        assertTrue(lines[2].startsWith("数据库存储时间："));
        // The substrings drop the five- and eight-character labels. Beijing is one hour behind
        // Tokyo, and the database line, in GMT, is nine hours behind.
        long local = date(lines[0].substring(5)).getTime();
        assertEquals(local - HOUR, date(lines[1].substring(5)).getTime());
        assertEquals(local - 9 * HOUR, date(lines[2].substring(8)).getTime());
    }
}
