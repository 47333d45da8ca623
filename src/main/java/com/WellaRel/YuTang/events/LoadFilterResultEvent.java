/*
 * Holds a page number and an ordering clause on LastTime that starts descending and can only be
 * flipped between the two directions.
 */
package com.WellaRel.YuTang.events;

public class LoadFilterResultEvent {

    private int pageNum;
    private String orderStatement;

    public LoadFilterResultEvent() {
        // The default page is 1, so page numbering starts from one.
        pageNum = 1;
        orderStatement = "LastTime DESC";
    }

    public LoadFilterResultEvent(int pageNum) {
        this.pageNum = pageNum;
        orderStatement = "LastTime DESC";
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getOrderStatement() {
        return orderStatement;
    }

    /**
     * Toggles rather than sets: any value other than exactly "LastTime DESC" becomes descending,
     * so two calls in a row return to the starting order.
     */
    public void setOrderStatement() {
        if (orderStatement.equals("LastTime DESC")) {
            this.orderStatement = "LastTime ASC";
        } else {
            this.orderStatement = "LastTime DESC";
        }
    }
}
