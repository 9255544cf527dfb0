/*
 * Static device strings shared across the process, all empty at first; getUuid fills uuid.
 */
package app.device;

public class DeviceCache {//设备一些信息缓存
    public static String deviceId = "";
    public static String deviceSerial = "";
    public static String uuid = "";
    public static String blackAppList = "";
}
