/*
 * Backing bean for a PrimeFaces tree table: after construction it builds a two-level file tree
 * whose nodes each carry a three-element array, and getRoot hands that root to the page.
 */
package org.primefaces.showcase.view.data.treetable;

import java.io.Serializable;

import javax.annotation.PostConstruct;

import org.primefaces.model.DefaultTreeNode;
import org.primefaces.model.TreeNode;

public class BasicView implements Serializable {

    private TreeNode<String[]> root;

    // The document tree, built once per view: each node holds a name, a size and a type
    @PostConstruct
    public void init() {
        root = new DefaultTreeNode<>(new String[] {"Files", "", "Folder"}, null);
        // Passing a parent makes DefaultTreeNode attach itself to that parent's children, so the
        // unassigned nodes below still join the tree; 75 KB is 30 KB plus 45 KB.
        TreeNode<String[]> documents = new DefaultTreeNode<>(new String[] {"Documents", "75 KB", "Folder"}, root);
        new DefaultTreeNode<>(new String[] {"Expenses.doc", "30 KB", "Word Document"}, documents);
        new DefaultTreeNode<>(new String[] {"Resume.doc", "45 KB", "Word Document"}, documents);
        TreeNode<String[]> pictures = new DefaultTreeNode<>(new String[] {"Pictures", "150 KB", "Folder"}, root);
        new DefaultTreeNode<>(new String[] {"barcelona.jpg", "150 KB", "JPEG Image"}, pictures);
    }

    public TreeNode<String[]> getRoot() {
        return root;
    }
}
