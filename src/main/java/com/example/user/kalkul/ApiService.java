/*
 * Declares the Retrofit endpoints the app calls on its server, one form-url-encoded POST per
 * method, each aimed at a PHP script whose relative path resolves against the Retrofit base URL.
 * Scripts named vi_ mostly return data, a list of models or a single one, while edt_ scripts
 * change data and often return Void, so their success shows only in the HTTP status. Every
 * parameter is a String, so callers must turn ids, quantities, prices and dates into text before
 * calling. Every method sends a "dev" field, and a bill or bill line is addressed by a pair of id
 * fields (id1 and id2) rather than a single key.
 */
package com.example.user.kalkul;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    // Config
    @FormUrlEncoded
    @POST("vi_config.php")
    Call<List<ConfigModel>> fetchConfig(@Field("dev") String device);

    // Decode
    @FormUrlEncoded
    @POST("vi_decode.php")
    Call<DecodeModel> decode(@Field("str") String str,
                           @Field("dev") String device);

    // Bill - Fetch list
    @FormUrlEncoded
    @POST("vi_bill.php")
    Call<List<BillModel>> fetchBills(@Field("srch") String search,
                                   @Field("allbill") String allBills,
                                   @Field("dtmstart") String startDate,
                                   @Field("dtmend") String endDate,
                                   @Field("dev") String device);

    // Bill - Activate
    @FormUrlEncoded
    @POST("edt_billactive.php")
    Call<EdtBillActiveModel> activateBill(@Field("str") String str,
                                         @Field("id1_bill") String billId1,
                                         @Field("id2_bill") String billId2,
                                         @Field("int_user") String userId,
                                         @Field("dev") String device);

    // Bill - Exit
    @FormUrlEncoded
    @POST("edt_billexit.php")
    Call<Void> exitBill(@Field("str") String str,
                          @Field("id1_bill") String billId1,
                          @Field("id2_bill") String billId2,
                          @Field("dev") String device);

    // Bill - Void
    @FormUrlEncoded
    @POST("edt_billvoid.php")
    Call<Void> voidBill(@Field("str") String str,
                          @Field("id1_bill") String billId1,
                          @Field("id2_bill") String billId2,
                          @Field("dev") String device);

    // Bill - Edit
    @FormUrlEncoded
    @POST("edt_bill.php")
    Call<EdtBillModel> editBill(@Field("str") String str,
                               @Field("id1_bill") String billId1,
                               @Field("id2_bill") String billId2,
                               @Field("int_table") String tableId,
                               @Field("int_supcus") String supcusId,
                               @Field("int_useractive") String activeUserId,
                               @Field("int_pax") String pax,
                               @Field("vch_ket") String remark,
                               @Field("dev") String device);

    // Bill - Nota
    @FormUrlEncoded
    @POST("edt_billnota.php")
    Call<Void> editBillNota(@Field("str") String str,
                             @Field("id1_bill") String billId1,
                             @Field("id2_bill") String billId2,
                             @Field("dev") String device);

    // Bill - Payment - fetch list
    @FormUrlEncoded
    @POST("vi_billpayment.php")
    Call<List<BillPaymentModel>> fetchBillPayments(@Field("srch") String search,
                                                 @Field("dtmstart") String startDate,
                                                 @Field("dtmend") String endDate,
                                                 @Field("dev") String device);

    // Bill - Payment - Edit
    @FormUrlEncoded
    @POST("edt_billpayment.php")
    Call<Void> editBillPayment(@Field("str") String str,
                                     @Field("id1_bill") String billId1,
                                     @Field("id2_bill") String billId2,
                                     @Field("int_paymenttype") String paymentTypeId,
                                     @Field("flt_payment") String payment,
                                     @Field("flt_change") String paymentChange,
                                     @Field("vch_ket") String remark,
                                     @Field("dev") String device);

    // Bill Detail - Edit
    @FormUrlEncoded
    @POST("edt_billd.php")
    Call<EdtBilldModel> editBillDetail(@Field("str") String str,
                                     @Field("id1_billd") String billDetailId1,
                                     @Field("id2_billd") String billDetailId2,
                                     @Field("id1_bill") String billId1,
                                     @Field("id2_bill") String billId2,
                                     @Field("int_item") String itemId,
                                     @Field("flt_qty") String qty,
                                     @Field("flt_price") String price,
                                     @Field("flt_disc") String discount,
                                     @Field("flt_tax") String tax,
                                     @Field("flt_service") String service,
                                     @Field("vch_order") String order,
                                     @Field("vch_done") String done,
                                     @Field("int_user") String userId,
                                     @Field("ketdtl") String detailRemark,
                                     @Field("dev") String device);

    // Bill Detail - fetch list
    @FormUrlEncoded
    @POST("vi_billd.php")
    Call<List<BilldModel>> fetchBillDetails(@Field("srch") String search,
                                                 @Field("allorder") String allOrders,
                                                 @Field("dtmstart") String startDate,
                                                 @Field("dtmend") String endDate,
                                                 @Field("dev") String device);

    // Bill Detail Move in Table - Edit
    @FormUrlEncoded
    @POST("edt_billdchgtable.php")
    Call<EdtBilldChgTableModel> editBillTable(@Field("str") String str,
                                           @Field("idbilld") String billDetailId,
                                           @Field("id1_bill_old") String oldBillId1,
                                           @Field("id2_bill_old") String oldBillId2,
                                           @Field("id1_bill") String billId1,
                                           @Field("id2_bill") String billId2,
                                           @Field("int_user") String userId,
                                           @Field("dev") String device,
                                           @Field("int_table") String tableId,
                                           @Field("int_supcus") String supcusId,
                                           @Field("int_pax") String pax);

    // Bill Detail - Edit Notes
    @FormUrlEncoded
    @POST("edt_note.php")
    Call<Void> editNote(@Field("id") String id,
                         @Field("id1") String id1,
                         @Field("id2") String id2,
                         @Field("str") String str,
                         @Field("dev") String device);

    // Bill Detail - fetch list -  Sales Report
    @FormUrlEncoded
    @POST("vi_repsalesperprod.php")
    Call<List<RepSalesPerProdModel>> fetchSalesPerProduct(@Field("srch") String search,
                                                       @Field("dev") String device,
                                                       @Field("dtmstart") String startDate,
                                                       @Field("dtmend") String endDate);

    // Bill Detail - Split Order - Edit
    @FormUrlEncoded
    @POST("edt_splitorder.php")
    Call<Void> splitOrder(@Field("str") String str,
                            @Field("id1_billd") String billDetailId1,
                            @Field("id2_billd") String billDetailId2,
                            @Field("id1_bill") String billId1,
                            @Field("id2_bill") String billId2,
                            @Field("int_item") String itemId,
                            @Field("flt_qty") String qty,
                            @Field("flt_qtynew") String newQty,
                            @Field("flt_price") String price,
                            @Field("flt_disc") String discount,
                            @Field("flt_tax") String tax,
                            @Field("flt_service") String service,
                            @Field("vch_order") String order,
                            @Field("vch_done") String done,
                            @Field("int_user") String userId,
                            @Field("vch_ket") String remark,
                            @Field("dev") String device);

    // Bill - Print Order
    @FormUrlEncoded
    @POST("edt_printorder.php")
    Call<Void> printOrder(@Field("str") String str,
                               @Field("id1_bill") String billId1,
                               @Field("id2_bill") String billId2,
                               @Field("dev") String device);

    // Bill - fetch by id
    @FormUrlEncoded
    @POST("vi_billmd.php")
    Call<BillmdModel> fetchBillSummary(@Field("id1_bill") String billId1,
                                      @Field("id2_bill") String billId2,
                                      @Field("dev") String device);

    // Item - fetch list
    @FormUrlEncoded
    @POST("vi_item.php")
    Call<List<ItemModel>> fetchItems(@Field("srch") String search,
                                      @Field("dev") String device);

    // Item - fetch list by category
    @FormUrlEncoded
    @POST("vi_itembycat.php")
    Call<List<ItemByCatModel>> fetchItemsByCategory(@Field("int_itemcat") String itemCategoryId,
                                      @Field("dev") String device);

    // Item - Edit
    @FormUrlEncoded
    @POST("edt_item.php")
    Call<Void> editItem(@Field("str") String str,
                     @Field("int_item") String itemId,
                     @Field("vch_item") String itemName,
                     @Field("flt_price") String price,
                     @Field("vch_code") String code,
                     @Field("vch_ket") String remark,
                     @Field("int_itemcat") String itemCategoryId,
                     @Field("dev") String device);

    // Item-Category - fetch list
    @FormUrlEncoded
    @POST("vi_itemcat.php")
    Call<List<ItemCatModel>> fetchItemCategories(@Field("srch") String search,
                                                @Field("dev") String device);

    // Item-Category - Edit
    @FormUrlEncoded
    @POST("edt_itemcat.php")
    Call<Void> editItemCategory(@Field("str") String str,
                                    @Field("int_itemcat") String itemCategoryId,
                                    @Field("vch_itemcat") String itemCategoryName,
                                    @Field("vch_ket") String remark,
                                    @Field("dev") String device);

    // Login
    @FormUrlEncoded
    @POST("vi_login.php")
    Call<List<LoginModel>> loginUser(@Field("user") String username,
                                @Field("pass") String password,
                                @Field("dev") String device);

    // Payment-Type - fetch list
    @FormUrlEncoded
    @POST("vi_paymenttype.php")
    Call<List<PaymentTypeModel>> fetchPaymentTypes(@Field("srch") String search,
                                                  @Field("dev") String device);

    // Payment-Type - Edit
    @FormUrlEncoded
    @POST("edt_paymenttype.php")
    Call<Void> editPaymentType(@Field("str") String str,
                                     @Field("int_paymenttype") String paymentTypeId,
                                     @Field("vch_paymenttype") String paymentTypeName,
                                     @Field("vch_ket") String remark,
                                     @Field("dev") String device);

    // User - Edit
    @FormUrlEncoded
    @POST("edt_user.php")
    Call<Void> editUser(@Field("str") String str,
                                @Field("int_user") String userId,
                                @Field("vch_user") String userName,
                                @Field("vch_pass") String password,
                                @Field("vch_level") String level,
                                @Field("vch_ket") String remark,
                                @Field("dev") String device);

    // Sales Report - fetch list
    @FormUrlEncoded
    @POST("vi_repsalesdaily.php")
    Call<List<RepSalesDailyModel>> fetchSalesDaily(@Field("srch") String search,
                                                       @Field("dev") String device,
                                                       @Field("dtmstart") String startDate,
                                                       @Field("dtmend") String endDate);

    // Supcus - fetch list
    @FormUrlEncoded
    @POST("vi_supcus.php")
    Call<List<SupcusModel>> fetchSupcus(@Field("srch") String search,
                                             @Field("dev") String device);

    // Supcus - Edit
    @FormUrlEncoded
    @POST("edt_supcus.php")
    Call<Void> editSupcus(@Field("str") String str,
                       @Field("int_supcus") String supcusId,
                       @Field("vch_supcus") String supcusName,
                       @Field("vch_ket") String remark,
                       @Field("dev") String device);

    // Table - fetch list
    @FormUrlEncoded
    @POST("vi_table.php")
    Call<List<TableModel>> fetchTables(@Field("srch") String search,
                                    @Field("dev") String device);

    // Table - Edit
    @FormUrlEncoded
    @POST("edt_table.php")
    Call<Void> editTable(@Field("str") String str,
                        @Field("int_table") String tableId,
                        @Field("vch_table") String tableName,
                        @Field("vch_ket") String remark,
                        @Field("dev") String device);

    // User - fetch list
    @FormUrlEncoded
    @POST("vi_user.php")
    Call<List<UserModel>> fetchUsers(@Field("srch") String search,
                                    @Field("dev") String device);
}
