/*
 * View contract with no methods, so a presenter calls nothing on it.
 */
package com.nk.huzhushe.fywechat.ui.view;

public interface IScanAtView {
}
