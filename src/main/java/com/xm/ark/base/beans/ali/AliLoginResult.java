package com.xm.ark.base.beans.ali;

/** The result of a successful Alipay sign-in. */
public class AliLoginResult {
}
