#include <jni.h>

#ifndef SITE_URL
#define SITE_URL "http://localhost:8765"
#endif

#define S(cls, name, value) \
    JNIEXPORT jstring JNICALL Java_zalvedor_and_chat_##cls##_##name(JNIEnv *env, jobject thiz) \
    { return (*env)->NewStringUTF(env, value); }

S(MainActivity, ppcc, "zalvedor.and.chat")
S(MainActivity, fbiid, "photochat")
S(MainActivity, mainurl, SITE_URL "/")
S(MainActivity, removead, "")
S(MainActivity, Moreappsurl, SITE_URL "/moreapps")
S(MainActivity, AppAdid, "000000000000000_000000000000000")
S(MainActivity, profileurl, SITE_URL "/profile")
S(MainActivity, settingurl, SITE_URL "/setting")
S(MainActivity, helpurl, SITE_URL "/help")
S(MainActivity, buyhistoryurl, SITE_URL "/buyhistory")
S(MainActivity, navinfo, SITE_URL "/navinfo")
S(MainActivity, contcutus, SITE_URL "/contact")
S(MainActivity, buycoin, SITE_URL "/buycoin")
S(MainActivity, PrivacyPolicyurl, SITE_URL "/privacy")
S(MainActivity, cookurl, SITE_URL)

S(SplishActivity, mainurl, SITE_URL "/")
S(SplishActivity, cookurl, SITE_URL)
S(SplishActivity, ppcc, "zalvedor.and.chat")

S(SplishActivity2, mainurl, SITE_URL "/")
S(SplishActivity2, ppcc, "zalvedor.and.chat")
S(SplishActivity2, cookurl, SITE_URL)
