/*
 * A cglib BeanCopier converter that picks a result by the target property's simple class name.
 * Timestamp and BigDecimal values become text for String targets. Long, BigDecimal and Timestamp
 * targets get the value passed through. Any other target gets value.toString(). Any exception,
 * such as a failed cast or a null value reaching toString(), is printed and turns into a null
 * result.
 */
package cn.caldemex.util.beancopier.convertor;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import net.sf.cglib.core.Converter;

/**
 * <b>function:BeanCopier类型转换时候的转换类型</b>
 */
public class Convertor implements Converter {
	
	private static SimpleDateFormat  sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
	
	@SuppressWarnings({ "rawtypes" })
	@Override
	public Object convert(Object value, Class target, Object context) {
		try {
			System.out.println(target.getName());
			if(target.getSimpleName().equals("String")){
				System.out.println("taget:String");
				if(value instanceof Timestamp){
					Timestamp date = (Timestamp)value;
					// The shared pattern yyyy-MM-dd HH:mm:ss gives text like 2020-01-05 08:30:00.
					return sdf.format(date);
				}else if(value instanceof BigDecimal){
					BigDecimal bd = (BigDecimal)value;
					// toPlainString avoids exponent form, so 1E+3 becomes 1000.
					return bd.toPlainString();
				}else{
					System.out.println(value.toString());
					return value.toString();
				}
				
			}else if(target.getSimpleName().equals("Long")){
				System.out.println("target:Long"+(Long)value);
				return (Long)value;
			}else if(target.getSimpleName().equals("BigDecimal")){
				return (BigDecimal)value;
			}else if(target.getSimpleName().equals("Timestamp")){
				if(value instanceof Timestamp){
					return value;
				}else{
					return null;
				}
			}
			return value.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
