package com.selririo.module.gblibrary.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void missingTextAndTheTextNullAreNotValid() {
        assertFalse(Validator.isValid(null));
        assertFalse(Validator.isValid(""));
        assertFalse(Validator.isValid("null"));
        assertTrue(Validator.isValid("Brussels"));
        assertEquals("", Validator.validate("null"));
        assertEquals("", Validator.validate(null));
        assertEquals("Brussels", Validator.validate("Brussels"));
    }

    @Test
    public void numbersAndUrlsFallBackToADefault() {
        assertEquals("42", Validator.validateIntString("42"));
        // A decimal is not an integer string, so "4.2" falls back to "0" instead of being cut to
        // "4".
        assertEquals("0", Validator.validateIntString("4.2"));
        assertEquals("0", Validator.validateIntString(null));
        assertEquals("50.8503", Validator.validateDouble("50.8503"));
        assertEquals("0", Validator.validateDouble("north"));
        assertEquals("0", Validator.validateDouble(null));

        assertEquals("https://hellocity.example/a?b=1", Validator.validateUrl("https://hellocity.example/a?b=1"));
        assertEquals("http://www.hellocity.example", Validator.validateUrl("www.hellocity.example"));
        // The text "null" and a real null both give an empty url, matching validate above.
        assertEquals("", Validator.validateUrl("null"));
        assertEquals("", Validator.validateUrl(null));
    }
}
