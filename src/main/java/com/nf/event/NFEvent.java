package com.nf.event;

/**
 * One notification as its subscribers see it: the type, and the arguments in the order pushed.
 */
public class NFEvent {
    public String mType;
    private final Object[] mArgs;

    public NFEvent(String type, Object... args) {
        mType = type;
        mArgs = args == null ? new Object[0] : args;
    }

    public int getCount() {
        return mArgs.length;
    }

    public Object getObject(int index) {
        return index < mArgs.length ? mArgs[index] : null;
    }

    /**
     * The first argument as text.
     */
    public String getString() {
        return getString(0);
    }

    public String getString(int index) {
        Object o = getObject(index);
        return o == null ? null : o.toString();
    }

    public int getInt(int index) {
        Object o = getObject(index);
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    public boolean getBool(int index) {
        Object o = getObject(index);
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }
}
