/*
 * Plain data holder for one solution entry: two identifiers, a name and a price, each read and
 * written through an unchecked getter and setter.
 */
package com.ixvaria.ebangunion.model;

public class SolutionList {

    private String pt_id;
    /**
     * Defaults to 0 until set, and as a float it holds amounts such as 0.1 only approximately.
     */
    private float price;
    private String solution_name;
    private String product_breakdown_solution_id;

    public String getPt_id() {
        return pt_id;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSolution_name() {
        return solution_name;
    }

    public void setSolution_name(String solution_name) {
        this.solution_name = solution_name;
    }

    public String getProduct_breakdown_solution_id() {
        return product_breakdown_solution_id;
    }

    public void setProduct_breakdown_solution_id(String product_breakdown_solution_id) {
        this.product_breakdown_solution_id = product_breakdown_solution_id;
    }
}
