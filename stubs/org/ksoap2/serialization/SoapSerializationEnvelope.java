/*
 * Stand-in for the ksoap2 SOAP client library: writes a SoapObject body as SOAP 1.1 XML and reads the
 * answer's body back into SoapObjects (a <Fault> becomes a SoapFault).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET services: the parameters are written in the service's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The answer's first property; throws the server's fault. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	public String write() {
		SoapObject out = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header />\r\n<v:Body>");
		if (dotNet) {
			sb.append('<').append(out.getName()).append(" xmlns=\"").append(escape(out.getNamespace())).append("\">");
		} else {
			sb.append("<n0:").append(out.getName()).append(" xmlns:n0=\"").append(escape(out.getNamespace())).append("\">");
		}
		for (int i = 0; i < out.getPropertyCount(); i++) {
			String n = out.names.get(i);
			sb.append('<').append(n).append('>').append(escape(String.valueOf(out.values.get(i)))).append("</").append(n).append('>');
		}
		sb.append(dotNet ? "</" : "</n0:").append(out.getName()).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	/** Reads the answer: the first element inside Body. */
	public void parse(XmlPullParser p) throws XmlPullParserException, IOException {
		bodyIn = null;
		while (p.next() != XmlPullParser.END_DOCUMENT) {
			if (p.getEventType() == XmlPullParser.START_TAG && "Body".equals(p.getName())) {
				while (p.next() != XmlPullParser.START_TAG) {
					if (p.getEventType() == XmlPullParser.END_TAG) {
						return;
					}
				}
				if ("Fault".equals(p.getName())) {
					SoapObject fault = (SoapObject) read(p);
					bodyIn = new SoapFault(String.valueOf(fault.getProperty("faultcode")), String.valueOf(fault.getProperty("faultstring")));
				} else {
					Object in = read(p);
					bodyIn = in instanceof SoapObject ? in : new SoapObject(p.getNamespace(), p.getName());
				}
				return;
			}
		}
	}

	/** At a start tag: an element with child elements is a SoapObject, a text leaf a SoapPrimitive. */
	private static Object read(XmlPullParser p) throws XmlPullParserException, IOException {
		String ns = p.getNamespace();
		String name = p.getName();
		SoapObject obj = null;
		StringBuilder text = new StringBuilder();
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() == XmlPullParser.START_TAG) {
				if (obj == null) {
					obj = new SoapObject(ns, name);
				}
				String child = p.getName();
				obj.addProperty(child, read(p));
			} else if (p.getEventType() == XmlPullParser.TEXT) {
				text.append(p.getText());
			}
		}
		return obj != null ? obj : new SoapPrimitive(ns, name, text.toString());
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
