/*
 * Checks that cglib's BeanCopier with a Convertor turns each property into the target's type:
 * timestamps and decimals become text, while matching types pass through unchanged.
 */
package cn.caldemex.util.beancopier.convertor;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Timestamp;

import net.sf.cglib.beans.BeanCopier;

import org.junit.Test;

public class ConvertorTest {

	public static class Source {
		private String text = "plain";
		private Timestamp time = Timestamp.valueOf("2015-02-19 08:05:09.5");
		private BigDecimal amount = new BigDecimal("1E+3");
		private Long count = 7L;
		public String getText() { return text; }
		public Timestamp getTime() { return time; }
		public BigDecimal getAmount() { return amount; }
		public Long getCount() { return count; }
	}

	/**
	 * Target has setters only, because BeanCopier needs just a source getter and a target setter
	 * per property; the test reads the private fields from the enclosing class.
	 */
	public static class Target {
		private String text;
		private String time;
		private String amount;
		private Long count;
		public void setText(String text) { this.text = text; }
		public void setTime(String time) { this.time = time; }
		public void setAmount(String amount) { this.amount = amount; }
		public void setCount(Long count) { this.count = count; }
	}

	@Test
	public void copyConvertsEachPropertyToItsTargetType() {
		Target target = new Target();
		// The true flag routes every value through the Convertor.
		BeanCopier.create(Source.class, Target.class, true).copy(new Source(), target, new Convertor());
		assertEquals("plain", target.text);
		// The half second is dropped from the timestamp text.
		assertEquals("2015-02-19 08:05:09", target.time);
		// 1E+3 comes out as plain 1000, not in the scientific form that BigDecimal.toString gives.
		assertEquals("1000", target.amount);
		assertEquals(Long.valueOf(7), target.count);
	}
}
