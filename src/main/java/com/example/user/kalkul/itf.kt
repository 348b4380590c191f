/*
 * Shows a searchable table of items loaded from a server and lets the user pick a row, then add,
 * edit or delete an item. onResume calls searchItems, which enqueues a Retrofit fetch; when the
 * response has a body, the list is stored and populateTable rebuilds the TableLayout. Each row's
 * click listener copies that row's cell texts into the selection fields. btnedt forwards those
 * fields as extras to ief, while btnadd sends blank defaults. deleteItem sends a "d" request and
 * reloads when it gets a response, and adding, editing and deleting are all refused while
 * accessLevel is above 0.
 */
package com.example.user.kalkul

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wpsoft.id.kalkul.R

class itf : AppCompatActivity() {
    /**
     * An empty string means no row is selected; searchItems resets it to "" before each reload,
     * and a row click sets it.
     */
    private var selectedItemId: String? = null
    private var selectedItemName: String? = null
    private var price: String? = null
    private var code: String? = null
    private var itemCategoryId: String? = null
    private var itemCategory: String? = null
    private var note: String? = null

    // Editing is only allowed when the access level is 0
    private var accessLevel: Int = 3

    fun setPrice(price: String?) {
        this.price = price
    }

    /**
     * Builds one cell and appends it to currentRow, leaving it in cellView so the caller can hide
     * it. gravity and color must not be null or the !! throws, and a color of 0 is transparent.
     * The cast to TableRow.LayoutParams only works after addView, because the row assigns layout
     * params when the child is added.
     */
    fun addCell(text: String?, gravity: Int?, color: Int?) {
        cellView = TextView(this)
        cellView.text = text
        cellView.gravity = gravity!!
        cellView.setPadding(10, 10, 10, 10)
        cellView.setBackgroundColor(color!!)
        currentRow.addView(cellView)
        val params = cellView.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        cellView.layoutParams = params
    }

    fun setItems(items: List<ItemModel>?) {
        this.items = items
    }

    fun setSelectedItemId(selectedItemId: String?) {
        this.selectedItemId = selectedItemId
    }

    fun setItemCategoryId(itemCategoryId: String?) {
        this.itemCategoryId = itemCategoryId
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun setSelectedItemName(selectedItemName: String?) {
        this.selectedItemName = selectedItemName
    }

    fun setItemCategory(itemCategory: String?) {
        this.itemCategory = itemCategory
    }

    fun setNote(note: String?) {
        this.note = note
    }

    /**
     * Filled only through setItems from a search response; populateTable dereferences it with !!,
     * so it must be set before the table is built.
     */
    private var items: List<ItemModel>? = null
    lateinit var searchInput: EditText
    lateinit var table: TableLayout
    lateinit var currentRow: TableRow
    lateinit var cellView: TextView
    lateinit var intn: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.itf)
        searchInput = findViewById(R.id.edtxsearch)
        table = findViewById(R.id.tblyt)
        // accessLevel is copied once here, so a change in utmf while this screen is open is not
        // seen until it is recreated.
        accessLevel = utmf.accessLevel
    }

    /**
     * Reloads on every return to this screen, so changes saved in ief appear in the table.
     */
    override fun onResume() {
        super.onResume()
        searchItems()
    }

    fun btnadd(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        // Opens ief in "i" mode with zero ids and empty texts, since no existing row is involved.
        intn = Intent(applicationContext, ief::class.java)
        intn.putExtra("str", "i")
        intn.putExtra("int_item", "0")
        intn.putExtra("int_itemcat", "0")
        intn.putExtra("vch_item", "")
        intn.putExtra("flt_price", "0")
        intn.putExtra("vch_code", "")
        intn.putExtra("vch_itemcat", "")
        intn.putExtra("vch_ket", "")
        startActivity(intn)
    }

    fun btnclose(v: View) {
        finish()
    }

    fun btndel(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }

        // selectedItemId stays "" until a row is tapped after the latest reload.
        if (selectedItemId == "") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Confirmation")
        alertDialogBuilder.setMessage("Are you sure ?")
        alertDialogBuilder.setPositiveButton(android.R.string.yes) { dialog, which ->
            deleteItem()
        }
        alertDialogBuilder.setNegativeButton(android.R.string.no, null)
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
        alertDialogBuilder.show()
    }

    fun btnedt(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedItemId == "") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }

        // Opens ief in "u" mode with the values that the row click read back from the selected
        // row's cells.
        intn = Intent(applicationContext, ief::class.java)
        intn.putExtra("str", "u")
        intn.putExtra("int_item", selectedItemId)
        intn.putExtra("int_itemcat", itemCategoryId)
        intn.putExtra("vch_item", selectedItemName)
        intn.putExtra("flt_price", price)
        intn.putExtra("vch_code", code)
        intn.putExtra("vch_itemcat", itemCategory)
        intn.putExtra("vch_ket", note)
        startActivity(intn)
    }

    fun btnsearch(v: View) {

        searchItems()
    }

    fun searchItems() {
        // Clears the selection first, because the table is rebuilt and row ids are reused for new
        // data.
        selectedItemId = ""

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Sends the current search box text as the filter together with utmf.deviceId.
        val call = apiService.fetchItems(searchInput.text.toString(), utmf.deviceId)


        call.enqueue(object : Callback<List<ItemModel>> {
            override fun onResponse(call: Call<List<ItemModel>>, response: Response<List<ItemModel>>) {
                // A missing body shows an error and leaves the previous table on screen.
                if (response.body() == null) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }
                setItems(response.body())
                populateTable()
            }

            override fun onFailure(call: Call<List<ItemModel>>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun deleteItem() {

        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Sends action "d" for the selected id, filling the other fields with zero or empty values
        // as btnadd does.
        val call = apiService.editItem(
            "d",
            selectedItemId,
            "0",
            "",
            "0",
            "",
            "",
            utmf.deviceId
        )

        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {

                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT)
                    .show()

            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Called for any HTTP response, whatever its status, and reloads through onResume,
                // which also resets the selection.
                onResume()
            }
        })
    }

    fun populateTable() {

        // Item ids indexed by row id
        val itemId = arrayOfNulls<String>(items!!.size)

        table.removeAllViews()

        // header row
        currentRow = TableRow(this)
        currentRow.setBackgroundColor(resources.getColor(R.color.color1strow))
        // The header gets a hidden first cell, as data rows do, so column indexes line up: 0 is
        // the hidden category id, 1 is the row number, 2 is the name, then price, code, category
        // and note.
        addCell("", Gravity.RIGHT, 0)
        cellView.visibility = View.GONE
        addCell("", Gravity.RIGHT, 0)
        addCell("Item", Gravity.CENTER, 0)
        addCell("Price", Gravity.CENTER, 0)
        addCell("Item Code", Gravity.CENTER, 0)
        addCell("Item Category", Gravity.CENTER, 0)
        addCell("Note", Gravity.CENTER, 0)

        table.addView(currentRow)

        for (i in 0 until items!!.size) {
            currentRow =
                TableRow(this)

            // The item id is kept in the array rather than in a cell, so it is never displayed.
            itemId[i] = items!![i].getint_item()
            addCell(items!![i].getint_itemcat(), Gravity.LEFT, 0)
            cellView.visibility = View.GONE
            // The shown number is 1-based, for example i = 0 displays "1".
            addCell("${i + 1}", Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell(items!![i].getvch_item(), Gravity.LEFT, 0)
            addCell(items!![i].getflt_price(), Gravity.RIGHT, 0)
            addCell(items!![i].getvch_code(), Gravity.LEFT, 0)
            addCell(items!![i].getvch_itemcat(), Gravity.LEFT, 0)
            addCell(items!![i].getvch_ket(), Gravity.LEFT, 0)

            table.addView(currentRow)

            // The row id equals the list index, which the listener uses to look up itemId.
            currentRow.id = i

            currentRow.setOnClickListener { v ->


                // Clear selection for previously selected item
                val rowCount = (v.parent as TableLayout).childCount
                // Starting at 1 skips the header row, so only data rows lose their highlight; this
                // i shadows the outer loop variable.
                for (i in 1 until rowCount) {
                    (v.parent as TableLayout).getChildAt(i).setBackgroundColor(0)
                }


                // Highlight the selected item
                v.setBackgroundColor(resources.getColor(R.color.colorselectedrow))

                val selectedRow = v as TableRow
                // For example, tapping the third data row gives id 2, so the selected id comes
                // from itemId[2].
                val rowIndex: Int = selectedRow.id

                // Access the cells in the selected row
                setSelectedItemId(itemId[rowIndex])
                // These child indexes follow the order of the addCell calls above, so reordering
                // columns there must be mirrored here.
                setItemCategoryId((selectedRow.getChildAt(0) as TextView).text.toString())
                setSelectedItemName((selectedRow.getChildAt(2) as TextView).text.toString())
                setPrice((selectedRow.getChildAt(3) as TextView).text.toString())
                setCode((selectedRow.getChildAt(4) as TextView).text.toString())
                setItemCategory((selectedRow.getChildAt(5) as TextView).text.toString())
                setNote((selectedRow.getChildAt(6) as TextView).text.toString())


            }

        } //for


    }  //populate table

}
