/*
 * Checks three behaviours of JsonUtils.fromJsonDate. It fills Date fields from both the dash form
 * and the slash form. It leaves an empty date string as null. It throws JSONException for text
 * that is cut off or is an array instead of an object.
 */
package com.calretix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calretix.library.http.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JsonUtils.fromJsonDate: dates through DateDeserializer, bad text as JSONException. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    /** A record with the date fields the server sends in either of its two forms. */
    static class Stamped {
        String name;
        Date created_at;
        Date paid_at;
        Date shipped_at;
    }

    @Test
    public void parsesBothDateFormsAndRefusesBadText() throws Exception {
        Stamped s = JsonUtils.fromJsonDate("{\"name\":\"a\",\"created_at\":\"2019-05-01 12:30:05\","
                + "\"paid_at\":\"2019/05/02 08:00:00\",\"shipped_at\":\"\"}", Stamped.class);
        // Both dates are compared in this one dash format, so the slash input must come back in
        // the dash form.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        assertEquals("a", s.name);
        assertEquals("2019-05-01 12:30:05", f.format(s.created_at));
        assertEquals("2019-05-02 08:00:00", f.format(s.paid_at));
        // An empty date string gives null rather than an error.
        assertNull(s.shipped_at);

        // One input is a truncated object and the other is an array where an object is expected.
        // Each must throw JSONException; any other exception fails the test.
        for (String bad : new String[]{"{\"name\":", "[1,2]"}) {
            try {
                JsonUtils.fromJsonDate(bad, Stamped.class);
                fail("parsed " + bad);
            } catch (JSONException expected) {
            }
        }
    }
}
