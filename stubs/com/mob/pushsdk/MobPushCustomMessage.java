// Stand-in for MobPush's MobPushCustomMessage (the SDK is not served): a pass-through message.
package com.mob.pushsdk;

public class MobPushCustomMessage {
}
