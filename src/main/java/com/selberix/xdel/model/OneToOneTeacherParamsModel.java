/*
 * Holds paging and filter parameters for a one-to-one teacher query: grade and subject ids, an
 * offset, a sort key and a search key. In the sample, both ids are 0, the offset is 20 and the
 * search key is empty.
 */
package com.selberix.xdel.model;

public class OneToOneTeacherParamsModel extends BaseModel {
    /**
     * gradeId : 0
     * offset : 20
     * orderBy : 1
     * searchKey :
     * subjectId : 0
     */
    
    private String gradeId;
    /**
     * offset is the only numeric field; the other four are strings even where the sample values
     * are numbers.
     */
    private int    offset;
    /**
     * orderBy is a string code (1 in the sample); the meanings of its codes are not defined in
     * this class.
     */
    private String orderBy;
    /**
     * An empty string is a valid value, as in the sample, so an empty search key is different from
     * null.
     */
    private String searchKey;
    private String subjectId;
    
    public String getGradeId() {
        return gradeId;
    }
    
    public int getOffset() {
        return offset;
    }
    
    public String getOrderBy() {
        return orderBy;
    }
    
    public String getSearchKey() {
        return searchKey;
    }
    
    public String getSubjectId() {
        return subjectId;
    }
    
    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
    
    public void setOffset(int offset) {
        this.offset = offset;
    }
    
    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }
    
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
    
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
