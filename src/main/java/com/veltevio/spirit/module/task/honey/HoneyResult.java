/*
 * Carries the outcome of one honey fetch. Each setter returns this, so HoneyRequestCallback can
 * build and post a result in a single chained expression.
 */
package com.veltevio.spirit.module.task.honey;

public class HoneyResult {
    /**
     * 1001:拉取花蜜成功,1002:拉取花蜜失败
     */
    private int code;

    /**
     * 当前花蜜
     */
    private int total;

    /**
     * 新增花蜜
     */
    private int gained;

    public HoneyResult setCode(int code) {
        this.code = code;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public HoneyResult setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getGained() {
        return gained;
    }
    public HoneyResult setGained(int gained) {
        this.gained = gained;
        return this;
    }

}
