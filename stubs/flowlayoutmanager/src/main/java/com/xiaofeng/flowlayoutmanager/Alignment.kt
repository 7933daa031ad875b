// Stand-in for the FlowLayoutManager library (com.xiaofeng.flowlayoutmanager), which is not served
// from Maven Central: the side a row of items starts from.
package com.xiaofeng.flowlayoutmanager

enum class Alignment {
    LEFT
}
