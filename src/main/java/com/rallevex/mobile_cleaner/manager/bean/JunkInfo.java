package com.rallevex.mobile_cleaner.manager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One junk entry: a file, an app's cache, or a group whose children are the entries and whose
 * size is their sum. The setters return the bean so they can be chained. Equality stays
 * identity, because lists remove entries by equality; the natural order is by size.
 */
public class JunkInfo implements Comparable<JunkInfo> {
    private String name;
    private String path;
    private String packageName;
    private long size;
    private boolean isCheck;
    private boolean isRemoved;
    private boolean isChild;
    private boolean isVisible;
    private final List<JunkInfo> children = new ArrayList<>();

    public String getName() {
        return name;
    }

    public JunkInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getPath() {
        return path;
    }

    public JunkInfo setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * Null for files; set for an app's cache, which is cleared by package instead of by path.
     */
    public String getPackageName() {
        return packageName;
    }

    public JunkInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public long getSize() {
        return size;
    }

    public JunkInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public JunkInfo isCheck(boolean isCheck) {
        this.isCheck = isCheck;
        return this;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public JunkInfo setRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved;
        return this;
    }

    public JunkInfo setChild(boolean isChild) {
        this.isChild = isChild;
        return this;
    }

    public JunkInfo setVisible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    /**
     * The list itself, so callers add, sort and remove in place.
     */
    public List<JunkInfo> getChildren() {
        return children;
    }

    @Override
    public int compareTo(JunkInfo o) {
        return Long.compare(size, o.size);
    }
}
