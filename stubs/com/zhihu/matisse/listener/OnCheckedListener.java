// Part of the picker replacement: the "original size" switch's listener; the picker has no switch.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
