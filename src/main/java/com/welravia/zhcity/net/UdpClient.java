/*
 * Sends control requests as single UDP datagrams, each carrying a SIP-style INFO message whose
 * body is the XML from a RequestControlEntity. One socket, created in the constructor, is reused
 * for every send, and the static instance gives callers a shared client. No reply is ever read.
 */
package com.welravia.zhcity.net;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import vlc.android.RequestControlEntity;

public class UdpClient {
	public  static UdpClient instance = new UdpClient() ;  
	
	private InetAddress inetAddress;  
	
	private DatagramSocket datagramSocket ;
	
	private static final int TIME_OUT = 5 ;//超时时间(秒)
	
	public UdpClient(){
		 
		try {
			datagramSocket = new DatagramSocket() ;
			// setSoTimeout takes milliseconds, so 5 seconds becomes 5000.
			datagramSocket.setSoTimeout(TIME_OUT*1000);
			
		} catch (SocketException e) {
			
			Log.e(UdpClient.class.getName(), "DatagramSocket 创建失败" );
			
			e.printStackTrace();
		}

	}
	
	private String processRequestMessage( RequestControlEntity entity){
		
		StringBuffer sB = new StringBuffer() ; 
		
		// Header lines end in CRLF, and an extra CRLF separates them from the body. Every header
		// value except Content-Length is fixed.
		sB.append("INFO sip:gebroadcast@x SIP/2.0"+"\r\n")
		  .append("Content-Type: application/global_eye_v10+xml"+"\r\n")
		  .append("Content-Length: "+entity.toXmlString().length()+"\r\n")
		  .append("To: <sip:gebroadcast@x>"+"\r\n")
		  .append("From: <sip:test@y>"+"\r\n")
		  .append("CSeq: 1234 INFO"+"\r\n")
		  .append("Call-ID: 01234567890abcdef"+"\r\n")
		  .append("Max-Forwards: 70"+"\r\n")
		  .append("Via: SIP/2.0/UDP 127.0.0.1;branch=z9hG4bK776asdhds"+"\r\n")
		  .append("Contact: <sip:test@y>"+"\r\n\r\n")
		  .append(entity.toXmlString()) ;   
		
		return sB.toString() ;
	}
	
	/**
	 * Fire-and-forget: an unknown host or a send error is only printed. Each call overwrites
	 * inetAddress.
	 */
	public void requestControl(String host , int port , RequestControlEntity requestControlEntity  ){
		
		try {
			inetAddress = InetAddress.getByName(host);  
			String message = processRequestMessage(requestControlEntity ) ;
			byte[] data = message.getBytes("utf-8");
			
			DatagramPacket dpSend = new DatagramPacket(data,  
					data.length, inetAddress,port);  
			datagramSocket.send(dpSend);  
			
		} catch (UnknownHostException e) {  
			e.printStackTrace();  
		} catch (IOException e1) {  
			e1.printStackTrace();  
		}  	
	} 

}
