/*
 * A plain holder that PageInterceptor reads for number, size, sort and fuzzyParams, and writes
 * totalRecord back into; setParameter and setFuzzyParameter add to insertion-ordered maps, where a
 * repeated key replaces the earlier value.
 */
package com.valvotor.itc.dto;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's page: number (from 1), size, rows, full count, sort, the query's
 * parameters (params) and its like filters by column (fuzzyParams), which PageInterceptor applies.
 * A page whose size was never set (0) pages nothing: all rows.
 */
public class Page<T> {
    private int pageNo = 1;
    private int pageSize;
    private List<T> results;
    private int totalRecord;
    private String sortKey;
    private String sortOrder;
    private Map<String, Object> params = new LinkedHashMap<>();
    private Map<String, Object> fuzzyParams = new LinkedHashMap<>();

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParameter(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getFuzzyParams() {
        return fuzzyParams;
    }

    public void setFuzzyParams(Map<String, Object> fuzzyParams) {
        this.fuzzyParams = fuzzyParams;
    }

    public void setFuzzyParameter(String column, Object value) {
        fuzzyParams.put(column, value);
    }
}
