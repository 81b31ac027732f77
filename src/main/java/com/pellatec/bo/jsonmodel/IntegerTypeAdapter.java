package com.pellatec.bo.jsonmodel;

import java.io.IOException;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
   <p>
   Custom type adapter for integers that reads JSON null and empty strings as null
   </p>
 *
 */
public class IntegerTypeAdapter extends TypeAdapter<Number> {

	@Override
	public void write(JsonWriter out, Number value) throws IOException {
		out.value(value);		
	}

	@Override
	public Number read(JsonReader in) throws IOException {
		// A JSON null token is consumed before returning, so the reader moves past it.
		if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            String result = in.nextString();
            if("".equals(result)) {
                return null;
            }
            // Non-numeric text such as "abc" is not mapped to null; the parse error is rethrown
            // wrapped in JsonSyntaxException.
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
	}
	

}
