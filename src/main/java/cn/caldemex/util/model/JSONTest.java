/*
 * Runs under Spring's JUnit 4 runner with applicationContext.xml loaded; its test method is empty,
 * and main prints the hql of a new PagerQueryReqModel.
 */
package cn.caldemex.util.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = { "classpath:applicationContext.xml" })
public class JSONTest {

	@Test
	public void PagerTest(){
	}

	public static void main(String[] args) {
		PagerQueryReqModel pm = new PagerQueryReqModel();
		System.out.println(pm.getHql());
	}
}
