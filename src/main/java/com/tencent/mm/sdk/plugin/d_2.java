/*
 * Converts plugin values to and from a type code plus a string form for ContentValues storage. One
 * method sorts a value into codes 1 to 6, another rebuilds the typed object from a code and its
 * text, and the third writes both into a ContentValues row under the type and value keys, refusing
 * unsupported values.
 */
package com.tencent.mm.sdk.plugin;

import android.content.ContentValues;

public final class d_2
{
  // Type code of a value: 1 int, 2 long, 3 string, 4 boolean, 5 float, 6 double, 0 unsupported
  public static int a(Object value)
  {
    if (value == null)
    {
      com.tencent.mm.sdk.platformtools.c_2.a("MicroMsg.SDK.PluginProvider.Resolver", "unresolve failed, null value");
      return 0;
    }
    if ((value instanceof Integer))
    {
      return 1;
    }
    if ((value instanceof Long))
    {
      return 2;
    }
    if ((value instanceof String))
    {
      return 3;
    }
    if ((value instanceof Boolean))
    {
      return 4;
    }
    if ((value instanceof Float))
    {
      return 5;
    }
    if ((value instanceof Double))
    {
      return 6;
    }
    com.tencent.mm.sdk.platformtools.c_2.a("MicroMsg.SDK.PluginProvider.Resolver", "unresolve failed, unknown type=" + value.getClass().toString());
    return 0;
  }

  /**
   * Inverse of the classifier: it parses the text by code, e.g. (2, "42") gives Long 42 and (4,
   * "yes") gives Boolean false, since only "true" in any case parses as true; unparsable numbers
   * or an unknown code give null.
   */
  public static Object a(int type, String value)
  {
    try
    {
      switch (type)
      {
      case 1:
        return Integer.valueOf(value);
      case 2:
        return Long.valueOf(value);
      case 3:
        return value;
      case 4:
        return Boolean.valueOf(value);
      case 5:
        return Float.valueOf(value);
      case 6:
        return Double.valueOf(value);
      default:
        com.tencent.mm.sdk.platformtools.c_2.a("MicroMsg.SDK.PluginProvider.Resolver", "unknown type");
        break;
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * For a null or unsupported value it writes nothing and returns false; otherwise, e.g., 3.5f is
   * stored as type 5 with value "3.5".
   */
  public static boolean a(ContentValues values, Object value)
  {
    int type = a(value);
    if (type == 0)
      return false;
    values.put("type", Integer.valueOf(type));
    values.put("value", value.toString());
    return true;
  }
}
