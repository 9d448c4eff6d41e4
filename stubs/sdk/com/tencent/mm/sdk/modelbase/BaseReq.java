// Stand-in for the WeChat SDK, which no registry serves: a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
