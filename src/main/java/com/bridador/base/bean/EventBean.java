/*
 * Immutable sticky-event payload posted by the base activity and fragment: any object plus an
 * optional tag and flag that receivers can use to tell events apart.
 */
package com.bridador.base.bean;

/**
 * 描述： 页面间传递的粘性事件
 */
public class EventBean {

    private Object object;
    private String tag;
    private String flag;

    public EventBean(Object object, String tag, String flag) {
        this.object = object;
        this.tag = tag;
        this.flag = flag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public String getFlag() {
        return flag;
    }
}
