/* Stand-in for Huawei's SDK (not served by any registry here): a signed-in Huawei ID. */
package com.huawei.hms.support.hwid.result;

/**
 * Empty here, unlike the HMS SDK class, which holds the signed-in ID's details.
 */
public class AuthHuaweiId {
}
