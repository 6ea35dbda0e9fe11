/* Stand-in for Huawei's SDK (not served by any registry here). */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
