/*
 * Converts byte arrays to lowercase hex text, two digits per byte, and parses such text back into
 * bytes.
 */
package com.welravia.android.mc;

public class HexCodec
{
  public static String toHexString(byte[] bytes)
  {
    int length = bytes.length;
    StringBuffer buffer = new StringBuffer(2 * length);
    for (int i = 0; i < length; i++)
    {
      int value = bytes[i];
      // Adding 256 turns a negative byte into its unsigned value, so -1 becomes 255 and prints as
      // "ff". Values below 16 get a leading "0".
      for (; value < 0; value += 256) {}
      if (value < 16)
        buffer.append("0");
      buffer.append(Integer.toString(value, 16));
    }
    return buffer.toString();
  }

  public static byte[] fromHexString(String hex)
  {
    // The text must have an even length and contain only hex digits; each pair, such as "7f",
    // becomes one byte.
    byte[] hexBytes = hex.getBytes();
    int length = hexBytes.length;
    byte[] result = new byte[length / 2];
    for (int i = 0; i < length; i += 2)
    {
      String pair = new String(hexBytes, i, 2);
      result[(i / 2)] = 
        ((byte)Integer.parseInt(pair, 16));
    }
    return result;
  }
}
