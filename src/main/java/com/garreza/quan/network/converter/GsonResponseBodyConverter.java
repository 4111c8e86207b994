/*
 * Parses a response body with Gson and retries once when "data" holds an empty value of the wrong
 * shape. The body is read fully into a string so that the text can be parsed twice, and it is
 * closed in all cases.
 */
package com.garreza.quan.network.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String result = value.string();

        JsonReader jsonReader = gson.newJsonReader(new StringReader(result));
        try {
            return adapter.read(jsonReader);
        } catch (JsonParseException e) {
            return convertAgain(result, e);
        } finally {
            value.close();
        }
    }

    // 当data为空字符串或空数组时置为null后重新解析
    private T convertAgain(String json, RuntimeException e) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns non-string values as text, so an empty array yields "[]". An empty
            // object yields "{}", which does not match.
            String dataValue = jsonObject.optString("data", null);
            if (dataValue != null && ("".equals(dataValue) || "[]".equals(dataValue))) {
                // With org.json, putting null removes the key, so {"code":0,"data":[]} is reparsed
                // as {"code":0} and Gson leaves the data field at its default.
                jsonObject.put("data", null);

                String resultAgain = jsonObject.toString();

                final JsonReader jsonReader2 = gson.newJsonReader(new StringReader(resultAgain));

                return adapter.read(jsonReader2);
            }
        } catch (JSONException e2) {
            // A body that is not a JSON object fails here with a wrapped JSONException instead of
            // the first Gson error.
            throw new RuntimeException(e2);
        }

        // Rethrows the first parse error when "data" is missing or not an empty value.
        throw e;
    }
}
