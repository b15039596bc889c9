package com.fenlerel.data.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates of backend replies. A number is taken as milliseconds since the epoch. Text is
 * read as yyyy-MM-dd'T'HH:mm:ss, as yyyy-MM-dd (the form the app sends dates in), or in the form
 * this app's Gson itself writes a Date in (request bodies, cached replies), in the device time
 * zone.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            return new Date(primitive.getAsLong());
        }
        String text = primitive.getAsString();
        // New formatters each call, because DateFormat is not safe to share between threads.
        DateFormat[] formats = {
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"),
                new SimpleDateFormat("yyyy-MM-dd"),
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US)
        };
        for (DateFormat format : formats) {
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // tries the next form
            }
        }
        throw new JsonParseException("Unparseable date: " + text);
    }
}
