package com.example.user.kalkul;

import java.util.List;

import k.a0.l;

/**
 * Each method names a server script and sends its arguments under the keys given in their
 * annotations. Those keys, not the Java parameter names, must match what the script reads, so
 * change a key only together with its script. Every call carries the device value under "dev". All
 * values travel as Strings, including ids, quantities and amounts, so format them before calling;
 * an amount taken from a model getter may contain grouping commas. Most write calls take "str"
 * first and address a bill by the pair id1_bill and id2_bill. Argument order is not uniform.
 * editBillTable takes the device before the table, supcus and pax. fetchSalesPerProduct and
 * fetchSalesDaily take the device before the dates. Check the order at each call site.
 */
public interface ApiService {
    // Config
    @k.a0.d
    @l("vi_config.php")
    k.d<List<ConfigModel>> fetchConfig(@k.a0.b("dev") String device);

    // Decode
    @k.a0.d
    @l("vi_decode.php")
    k.d<DecodeModel> decode(@k.a0.b("str") String str,
                           @k.a0.b("dev") String device);

    // Bill - Fetch list
    @k.a0.d
    @l("vi_bill.php")
    k.d<List<BillModel>> fetchBills(@k.a0.b("srch") String search,
                                   @k.a0.b("allbill") String allBills,
                                   @k.a0.b("dtmstart") String startDate,
                                   @k.a0.b("dtmend") String endDate,
                                   @k.a0.b("dev") String device);

    // Bill - Activate
    @k.a0.d
    @l("edt_billactive.php")
    k.d<EdtBillActiveModel> activateBill(@k.a0.b("str") String str,
                                         @k.a0.b("id1_bill") String billId1,
                                         @k.a0.b("id2_bill") String billId2,
                                         @k.a0.b("int_user") String userId,
                                         @k.a0.b("dev") String device);

    // Bill - Exit
    @k.a0.d
    @l("edt_billexit.php")
    k.d<Void> exitBill(@k.a0.b("str") String str,
                          @k.a0.b("id1_bill") String billId1,
                          @k.a0.b("id2_bill") String billId2,
                          @k.a0.b("dev") String device);

    // Bill - Void
    @k.a0.d
    @l("edt_billvoid.php")
    k.d<Void> voidBill(@k.a0.b("str") String str,
                          @k.a0.b("id1_bill") String billId1,
                          @k.a0.b("id2_bill") String billId2,
                          @k.a0.b("dev") String device);

    // Bill - Edit
    @k.a0.d
    @l("edt_bill.php")
    k.d<EdtBillModel> editBill(@k.a0.b("str") String str,
                               @k.a0.b("id1_bill") String billId1,
                               @k.a0.b("id2_bill") String billId2,
                               @k.a0.b("int_table") String tableId,
                               @k.a0.b("int_supcus") String supcusId,
                               @k.a0.b("int_useractive") String activeUserId,
                               @k.a0.b("int_pax") String pax,
                               @k.a0.b("vch_ket") String remark,
                               @k.a0.b("dev") String device);

    // Bill - Nota
    @k.a0.d
    @l("edt_billnota.php")
    k.d<Void> editBillNota(@k.a0.b("str") String str,
                             @k.a0.b("id1_bill") String billId1,
                             @k.a0.b("id2_bill") String billId2,
                             @k.a0.b("dev") String device);

    // Bill - Payment - fetch list
    @k.a0.d
    @l("vi_billpayment.php")
    k.d<List<BillPaymentModel>> fetchBillPayments(@k.a0.b("srch") String search,
                                                 @k.a0.b("dtmstart") String startDate,
                                                 @k.a0.b("dtmend") String endDate,
                                                 @k.a0.b("dev") String device);

    // Bill - Payment - Edit
    @k.a0.d
    @l("edt_billpayment.php")
    k.d<Void> editBillPayment(@k.a0.b("str") String str,
                                     @k.a0.b("id1_bill") String billId1,
                                     @k.a0.b("id2_bill") String billId2,
                                     @k.a0.b("int_paymenttype") String paymentTypeId,
                                     @k.a0.b("flt_payment") String payment,
                                     @k.a0.b("flt_change") String paymentChange,
                                     @k.a0.b("vch_ket") String remark,
                                     @k.a0.b("dev") String device);

    // Bill Detail - Edit
    @k.a0.d
    @l("edt_billd.php")
    k.d<EdtBilldModel> editBillDetail(@k.a0.b("str") String str,
                                     @k.a0.b("id1_billd") String billDetailId1,
                                     @k.a0.b("id2_billd") String billDetailId2,
                                     @k.a0.b("id1_bill") String billId1,
                                     @k.a0.b("id2_bill") String billId2,
                                     @k.a0.b("int_item") String itemId,
                                     @k.a0.b("flt_qty") String qty,
                                     @k.a0.b("flt_price") String price,
                                     @k.a0.b("flt_disc") String discount,
                                     @k.a0.b("flt_tax") String tax,
                                     @k.a0.b("flt_service") String service,
                                     @k.a0.b("vch_order") String order,
                                     @k.a0.b("vch_done") String done,
                                     @k.a0.b("int_user") String userId,
                                     @k.a0.b("ketdtl") String detailRemark,
                                     @k.a0.b("dev") String device);

    // Bill Detail - fetch list
    @k.a0.d
    @l("vi_billd.php")
    k.d<List<BilldModel>> fetchBillDetails(@k.a0.b("srch") String search,
                                                 @k.a0.b("allorder") String allOrders,
                                                 @k.a0.b("dtmstart") String startDate,
                                                 @k.a0.b("dtmend") String endDate,
                                                 @k.a0.b("dev") String device);

    // Bill Detail Move in Table - Edit
    @k.a0.d
    @l("edt_billdchgtable.php")
    k.d<EdtBilldChgTableModel> editBillTable(@k.a0.b("str") String str,
                                           @k.a0.b("idbilld") String billDetailId,
                                           @k.a0.b("id1_bill_old") String oldBillId1,
                                           @k.a0.b("id2_bill_old") String oldBillId2,
                                           @k.a0.b("id1_bill") String billId1,
                                           @k.a0.b("id2_bill") String billId2,
                                           @k.a0.b("int_user") String userId,
                                           @k.a0.b("dev") String device,
                                           @k.a0.b("int_table") String tableId,
                                           @k.a0.b("int_supcus") String supcusId,
                                           @k.a0.b("int_pax") String pax);

    // Bill Detail - Edit Notes
    @k.a0.d
    @l("edt_note.php")
    k.d<Void> editNote(@k.a0.b("id") String id,
                         @k.a0.b("id1") String id1,
                         @k.a0.b("id2") String id2,
                         @k.a0.b("str") String str,
                         @k.a0.b("dev") String device);

    // Bill Detail - fetch list -  Sales Report
    @k.a0.d
    @l("vi_repsalesperprod.php")
    k.d<List<RepSalesPerProdModel>> fetchSalesPerProduct(@k.a0.b("srch") String search,
                                                       @k.a0.b("dev") String device,
                                                       @k.a0.b("dtmstart") String startDate,
                                                       @k.a0.b("dtmend") String endDate);

    // Bill Detail - Split Order - Edit
    @k.a0.d
    @l("edt_splitorder.php")
    k.d<Void> splitOrder(@k.a0.b("str") String str,
                            @k.a0.b("id1_billd") String billDetailId1,
                            @k.a0.b("id2_billd") String billDetailId2,
                            @k.a0.b("id1_bill") String billId1,
                            @k.a0.b("id2_bill") String billId2,
                            @k.a0.b("int_item") String itemId,
                            @k.a0.b("flt_qty") String qty,
                            @k.a0.b("flt_qtynew") String newQty,
                            @k.a0.b("flt_price") String price,
                            @k.a0.b("flt_disc") String discount,
                            @k.a0.b("flt_tax") String tax,
                            @k.a0.b("flt_service") String service,
                            @k.a0.b("vch_order") String order,
                            @k.a0.b("vch_done") String done,
                            @k.a0.b("int_user") String userId,
                            @k.a0.b("vch_ket") String remark,
                            @k.a0.b("dev") String device);

    // Bill - Print Order
    @k.a0.d
    @l("edt_printorder.php")
    k.d<Void> printOrder(@k.a0.b("str") String str,
                               @k.a0.b("id1_bill") String billId1,
                               @k.a0.b("id2_bill") String billId2,
                               @k.a0.b("dev") String device);

    // Bill - fetch by id
    @k.a0.d
    @l("vi_billmd.php")
    k.d<BillmdModel> fetchBillSummary(@k.a0.b("id1_bill") String billId1,
                                      @k.a0.b("id2_bill") String billId2,
                                      @k.a0.b("dev") String device);

    // Item - fetch list
    @k.a0.d
    @l("vi_item.php")
    k.d<List<ItemModel>> fetchItems(@k.a0.b("srch") String search,
                                      @k.a0.b("dev") String device);

    // Item - fetch list by category
    @k.a0.d
    @l("vi_itembycat.php")
    k.d<List<ItemByCatModel>> fetchItemsByCategory(@k.a0.b("int_itemcat") String itemCategoryId,
                                      @k.a0.b("dev") String device);

    // Item - Edit
    @k.a0.d
    @l("edt_item.php")
    k.d<Void> editItem(@k.a0.b("str") String str,
                     @k.a0.b("int_item") String itemId,
                     @k.a0.b("vch_item") String itemName,
                     @k.a0.b("flt_price") String price,
                     @k.a0.b("vch_code") String code,
                     @k.a0.b("vch_ket") String remark,
                     @k.a0.b("int_itemcat") String itemCategoryId,
                     @k.a0.b("dev") String device);

    // Item-Category - fetch list
    @k.a0.d
    @l("vi_itemcat.php")
    k.d<List<ItemCatModel>> fetchItemCategories(@k.a0.b("srch") String search,
                                                @k.a0.b("dev") String device);

    // Item-Category - Edit
    @k.a0.d
    @l("edt_itemcat.php")
    k.d<Void> editItemCategory(@k.a0.b("str") String str,
                                    @k.a0.b("int_itemcat") String itemCategoryId,
                                    @k.a0.b("vch_itemcat") String itemCategoryName,
                                    @k.a0.b("vch_ket") String remark,
                                    @k.a0.b("dev") String device);

    // Login
    @k.a0.d
    @l("vi_login.php")
    k.d<List<LoginModel>> loginUser(@k.a0.b("user") String username,
                                @k.a0.b("pass") String password,
                                @k.a0.b("dev") String device);

    // Payment-Type - fetch list
    @k.a0.d
    @l("vi_paymenttype.php")
    k.d<List<PaymentTypeModel>> fetchPaymentTypes(@k.a0.b("srch") String search,
                                                  @k.a0.b("dev") String device);

    // Payment-Type - Edit
    @k.a0.d
    @l("edt_paymenttype.php")
    k.d<Void> editPaymentType(@k.a0.b("str") String str,
                                     @k.a0.b("int_paymenttype") String paymentTypeId,
                                     @k.a0.b("vch_paymenttype") String paymentTypeName,
                                     @k.a0.b("vch_ket") String remark,
                                     @k.a0.b("dev") String device);

    // User - Edit
    @k.a0.d
    @l("edt_user.php")
    k.d<Void> editUser(@k.a0.b("str") String str,
                                @k.a0.b("int_user") String userId,
                                @k.a0.b("vch_user") String userName,
                                @k.a0.b("vch_pass") String password,
                                @k.a0.b("vch_level") String level,
                                @k.a0.b("vch_ket") String remark,
                                @k.a0.b("dev") String device);

    // Sales Report - fetch list
    @k.a0.d
    @l("vi_repsalesdaily.php")
    k.d<List<RepSalesDailyModel>> fetchSalesDaily(@k.a0.b("srch") String search,
                                                       @k.a0.b("dev") String device,
                                                       @k.a0.b("dtmstart") String startDate,
                                                       @k.a0.b("dtmend") String endDate);

    // Supcus - fetch list
    @k.a0.d
    @l("vi_supcus.php")
    k.d<List<SupcusModel>> fetchSupcus(@k.a0.b("srch") String search,
                                             @k.a0.b("dev") String device);

    // Supcus - Edit
    @k.a0.d
    @l("edt_supcus.php")
    k.d<Void> editSupcus(@k.a0.b("str") String str,
                       @k.a0.b("int_supcus") String supcusId,
                       @k.a0.b("vch_supcus") String supcusName,
                       @k.a0.b("vch_ket") String remark,
                       @k.a0.b("dev") String device);

    // Table - fetch list
    @k.a0.d
    @l("vi_table.php")
    k.d<List<TableModel>> fetchTables(@k.a0.b("srch") String search,
                                    @k.a0.b("dev") String device);

    // Table - Edit
    @k.a0.d
    @l("edt_table.php")
    k.d<Void> editTable(@k.a0.b("str") String str,
                        @k.a0.b("int_table") String tableId,
                        @k.a0.b("vch_table") String tableName,
                        @k.a0.b("vch_ket") String remark,
                        @k.a0.b("dev") String device);

    // User - fetch list
    @k.a0.d
    @l("vi_user.php")
    k.d<List<UserModel>> fetchUsers(@k.a0.b("srch") String search,
                                    @k.a0.b("dev") String device);
}
