/*
 * Abstract base that makes subclass tests run under Spring's JUnit 4 runner with
 * applicationContext.xml loaded from the classpath.
 */
package cn.caldemex.util.test;

import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:applicationContext.xml" })

public abstract class BaseJUnitTest  {
	
	

}
