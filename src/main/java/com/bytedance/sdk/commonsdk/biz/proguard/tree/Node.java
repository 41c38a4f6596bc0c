/*
 * Tree of nodes linked upward only: appendSpan and appendRange create a SpanNode or RangeNode
 * child whose parent is this node, and ROOT has no parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tree;

import com.bytedance.sdk.commonsdk.biz.proguard.output.ByteSink;

public abstract class Node {
  public static final Node ROOT = new RangeNode(null, 0, 0);

  public final Node parent;

  public Node(Node parent) {
    this.parent = parent;
  }

  public final Node appendSpan(int start, int end) {
    return new SpanNode(this, start, end);
  }

  public final Node appendRange(int start, int end) {
    return new RangeNode(this, start, end);
  }

  public final Node getParent() {
    return parent;
  }

  public abstract void write(ByteSink out, byte[] input);
}
