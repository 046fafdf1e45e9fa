/*
 * Checks half-up rounding of floats and doubles to whole numbers or to given decimal places, zero
 * for null or NaN, and pattern search in text.
 */
package cn.caldemex.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CastDecimalTest {

	@Test
	public void castDecimalRoundsHalfUpAndGivesZeroForNoNumber() {
		assertEquals(Integer.valueOf(124), CastDecimal.castDecimal(123.5f));
		// Half-up rounds halves away from zero, so -123.5 gives -124.
		assertEquals(Integer.valueOf(-124), CastDecimal.castDecimal(-123.5d));
		assertEquals(123.13f, CastDecimal.castDecimal(123.125f, 2), 0);
		// 2.675 as a double lies just below 2.675, so it rounds to 2.67; 123.125 above is exact in
		// a float and rounds up.
		assertEquals(2.67f, CastDecimal.castDecimal(2.675d, 2), 0);
		assertEquals(1.24, CastDecimal.castDoubleToDouble(1.2351, 2), 0);
		assertEquals(Integer.valueOf(0), CastDecimal.castDecimal((Float) null));
		assertEquals(0f, CastDecimal.castDecimal(Double.NaN, 2), 0);
	}

	@Test
	public void validateFindsThePatternAnywhereInAText() {
		assertTrue(CastDecimal.validate("ab12", "\\d+"));
		assertFalse(CastDecimal.validate("abc", "\\d+"));
		// Empty and null texts give false, although .* matches the empty string.
		assertFalse(CastDecimal.validate("", ".*"));
		assertFalse(CastDecimal.validate(null, ".*"));
	}
}
