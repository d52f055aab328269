// Stand-in for the permission library's callback under the name the code calls (the real
// library has not this name): run when the permission is granted.
package com.yanzhenjie.permission;

public interface u2bb_2<T> {
    void ʻ();
}
