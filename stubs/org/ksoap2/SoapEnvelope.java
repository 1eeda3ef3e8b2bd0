/*
 * Stand-in for the ksoap2 SOAP client library (not served by any registry): the SOAP envelope, holding
 * the outgoing body and the parsed answer.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
