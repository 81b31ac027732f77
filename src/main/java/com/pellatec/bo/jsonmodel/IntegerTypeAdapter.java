package com.pellatec.bo.jsonmodel;

import java.io.IOException;

import unnamed.fjc;
import unnamed.fjg;
import unnamed.fnv;
import unnamed.fnx;
import unnamed.fny;

/**
   <p>
   Custom type adapter for integers that reads JSON null and empty strings as null
   </p>
 *
 */
public class IntegerTypeAdapter extends fjg<Number> {

	@Override
	public void write(fny out, Number value) throws IOException {
		out.a(value);		
	}

	@Override
	public Number read(fnv in) throws IOException {
		// A JSON null token is consumed before returning, so the reader moves past it.
		if(in.f() == fnx.NULL) {
            in.j();
            return null;
        }
        try {
            String result = in.h();
            if("".equals(result)) {
                return null;
            }
            // Non-numeric text such as "abc" is not mapped to null; the parse error is rethrown
            // wrapped in fjc.
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            throw new fjc(e);
        }
	}
	

}
