/*
 * Holds one manifest node's attributes in the map handed to the constructor, which keeps that same
 * map rather than a copy.
 */
package dradanor;

import java.util.HashMap;

/**
 * 清单文件中一个节点的属性，键为命名空间 URI 加属性名
 */
public class ManifestInfo {
    protected final HashMap<String, String> attributes;

    public ManifestInfo(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }
}
