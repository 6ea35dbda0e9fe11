/* Stand-in for Huawei's SDK (not served by any registry here): the reward for watching a video. */
package com.huawei.hms.ads.reward;

/**
 * No name or amount here, unlike Huawei's Reward.
 */
public class Reward {
}
