// Stand-in for Adjust's purchase SDK log levels (not served anywhere), each with its android.util.Log priority.
package com.adjust.sdk.purchase;

public enum ADJPLogLevel {
    VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7), NONE(8);

    final int priority;

    ADJPLogLevel(int priority) {
        this.priority = priority;
    }
}
