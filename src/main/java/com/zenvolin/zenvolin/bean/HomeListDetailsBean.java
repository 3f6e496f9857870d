/*
 * Holds a data record whose kw_arr entries feed the lettered list in HomeListFragment. That
 * fragment reads getKw_arr() from the application-wide APP.homeListBean, keeps only entries with a
 * non-empty CssName, and builds rows from each entry's Name and CssName. No value is checked here:
 * every getter returns what its setter last stored, so unset fields read as null, or 0 for
 * query_result.
 */
package com.zenvolin.zenvolin.bean;

import java.util.List;

public class HomeListDetailsBean {

    private int query_result;
    /**
     * The four query_result_type_* fields are declared as Object so they accept a value of any
     * type; code that reads them must check the type and cast.
     */
    private Object query_result_type_init;
    private Object query_result_type_m1;
    private Object query_result_type_0;
    private Object query_result_type_1;
    private List<String> kw_list;
    /**
     * HomeListFragment loops over this list without a null check, so it must be set before that
     * fragment's initData runs.
     */
    private List<KwArrBean> kw_arr;

    public int getQuery_result() {
        return query_result;
    }

    public void setQuery_result(int query_result) {
        this.query_result = query_result;
    }

    public Object getQuery_result_type_init() {
        return query_result_type_init;
    }

    public void setQuery_result_type_init(Object query_result_type_init) {
        this.query_result_type_init = query_result_type_init;
    }

    public Object getQuery_result_type_m1() {
        return query_result_type_m1;
    }

    public void setQuery_result_type_m1(Object query_result_type_m1) {
        this.query_result_type_m1 = query_result_type_m1;
    }

    public Object getQuery_result_type_0() {
        return query_result_type_0;
    }

    public void setQuery_result_type_0(Object query_result_type_0) {
        this.query_result_type_0 = query_result_type_0;
    }

    public Object getQuery_result_type_1() {
        return query_result_type_1;
    }

    public void setQuery_result_type_1(Object query_result_type_1) {
        this.query_result_type_1 = query_result_type_1;
    }

    public List<String> getKw_list() {
        return kw_list;
    }

    public void setKw_list(List<String> kw_list) {
        this.kw_list = kw_list;
    }

    public List<KwArrBean> getKw_arr() {
        return kw_arr;
    }

    public void setKw_arr(List<KwArrBean> kw_arr) {
        this.kw_arr = kw_arr;
    }

    /**
     * One keyword entry. The field names are capitalised and the setter parameters share those
     * names, so each setter needs this. to reach the field. HomeListFragment reads only Name and
     * CssName.
     */
    public static class KwArrBean {

        private String TargetId;
        private String TypeKey;
        private String CssName;
        private String Name;
        private String Note;
        /**
         * Typed Object like the query_result_type_* fields, so a caller must cast before using it.
         */
        private Object QueryCount;

        public String getTargetId() {
            return TargetId;
        }

        public void setTargetId(String TargetId) {
            this.TargetId = TargetId;
        }

        public String getTypeKey() {
            return TypeKey;
        }

        public void setTypeKey(String TypeKey) {
            this.TypeKey = TypeKey;
        }

        public String getCssName() {
            return CssName;
        }

        public void setCssName(String CssName) {
            this.CssName = CssName;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNote() {
            return Note;
        }

        public void setNote(String Note) {
            this.Note = Note;
        }

        public Object getQueryCount() {
            return QueryCount;
        }

        public void setQueryCount(Object QueryCount) {
            this.QueryCount = QueryCount;
        }
    }
}
