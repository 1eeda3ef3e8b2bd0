/*
 * Loads one ad. loadAds builds the request URL, stores the listener and starts an AdFetchTask,
 * which calls back into parseAdXml on a background thread. parseAdXml pulls four elements from the
 * XML reply and passes them to the listener. The task reads the URL, parameters and listener from
 * shared fields, so loadAds must set them before it starts the task.
 */
package com.quanelin;

import android.content.Context;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdLoader {

	private AdFetchTask fetchTask = null;
	HttpRequester requester = null;
	 String requestUrl = "";
	 private String baseUrl = "";
	 String requestParams = "";
	 DisplayAdListener listener;
	 private Context  context; 
	
	protected AdLoader(Context context) {
		this.context = context;
		this .requester = new HttpRequester(this.context)  ;
		 AppConnect.setupRequester(this.context,requester);
	}

	// Concatenated, trimmed text of the first matching element; null if there is none
	private String getNodeText(NodeList nodeList)
	{
		String nodeText = null;
		Element rootElement = (Element)nodeList.item(0);
		
		if (rootElement != null)
		{
			NodeList childNodes = rootElement.getChildNodes();
			Node node = null;
			int count = childNodes.getLength();
			nodeText = "";
			
			for (int i = 0; i < count; i++)
			{
				node = childNodes.item(i);
				if (node != null)
				{
					// Child nodes are joined in document order, so text split as "Buy " and "now"
					// gives "Buy now".
					nodeText += node.getNodeValue();
				}
			}
			
			if (nodeText != null && !nodeText.equals(""))
			{
				nodeText = nodeText.trim();
			}
			else
				nodeText = "";
		}
		
		return nodeText;
	}
	
	boolean parseAdXml(String xmlString){
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		try{
			// Any encoding or parse error reaches the catch and returns false, which AdFetchTask
			// reports as bad ad content.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(byteArrayInputStream);
			 String imageUrl = getNodeText(doc.getElementsByTagName("Image"));		
			 String  text = getNodeText(doc.getElementsByTagName("Content")); 
			 String  url = getNodeText(doc.getElementsByTagName("ClickUrl")); 
			 // A missing element yields null for that field, while an element that is present but
			 // empty yields "".
			 String  type = getNodeText(doc.getElementsByTagName("NewBrowser")); 
					
			listener.getDisplayAdResponse(imageUrl,text,url,type);
			return true;
		}catch (Exception ex){
			ex.printStackTrace();
			return false;
		}
	}	
	
	protected void loadAds(String baseUrl,String  param, DisplayAdListener listener)
	{ this.baseUrl=baseUrl;  
	  // For baseUrl "B/", the request URL becomes "B/miniad/ad?", and param is passed to
	  // sendRequest next to it.
	  this.requestUrl=this.baseUrl+"miniad"+"/"+"ad"+"?";
	  this.requestParams = param; 
      this.listener=listener;
	  // A new task is built on each call because an AsyncTask can execute only once.
	  fetchTask = new AdFetchTask(this);
	  fetchTask.execute();			
	}

}
