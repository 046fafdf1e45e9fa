/*
 * Performs a blocking HTTP GET and returns the response body decoded as UTF-8, or null when any
 * exception occurs.
 */
package cn.caldemex.util.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DzHttpUtil {
	public static String get(String url){

        // A new client is created for each call, and the finally block shuts down its connection
        // manager so its connections are released every time.
        HttpClient client = new DefaultHttpClient();  
        HttpGet get = new HttpGet(url);  
        String responseContent = null;  
        try {  
            HttpResponse res= client.execute(get);
            HttpEntity entity = res.getEntity();  
            responseContent = EntityUtils.toString(entity,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            client.getConnectionManager().shutdown();  
        } 
		return responseContent;
    }

}
