/*
 * Gson deserializer that turns a JSON string into a Date, choosing the pattern by its separator.
 * An empty string or the word null gives a null Date. Any exception while parsing is printed to
 * standard output and also yields null, so one bad value does not stop the whole parse.
 */
package com.calretix.library.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.calretix.library.utils.BaseComFunc;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Date datetmp = null;
        String strTmp = json.getAsJsonPrimitive().getAsString();
        if (strTmp.equals("null") || strTmp.equals("")) {
        } else {
            try {
                // Text containing a hyphen is given to the hyphen pattern; all other text, such as
                // slash-separated values, is given to the slash pattern.
                if (strTmp.contains("-")) {
                    datetmp = BaseComFunc.SetWebServerSplitDate(strTmp, "yyyy-MM-dd HH:mm:ss");
                } else {
                    datetmp = BaseComFunc.SetWebServerSplitDate(strTmp, "yyyy/MM/dd HH:mm:ss");
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        return datetmp;
    }
}
