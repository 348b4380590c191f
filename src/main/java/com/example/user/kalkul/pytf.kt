/*
 * Shows a searchable table of payment types fetched from a remote API, and lets the user add, edit
 * or delete one. search() sends the search box text and the device id, stores the returned list
 * and calls populateTable(). populateTable() rebuilds every row and gives each one a click handler
 * that records the row's code, type and note in the selected fields. btnedt and btndel read those
 * fields, so they act only after a row is tapped following the latest search. Because a new search
 * runs on every resume, the table reloads when the user returns from pytef.
 */
package com.example.user.kalkul

import android.content.Intent
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import android.view.Gravity
import android.view.View
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wpsoft.id.kalkul.R

class pytf : AppCompatActivity() {
    lateinit var tableLayout: TableLayout
    lateinit var currentRow: TableRow
    lateinit var cellView: TextView
    private var selectedId: String? = null
    private var selectedType: String? = null
    private var selectedNote: String? = null
    lateinit var searchEdit: EditText
    lateinit var formIntent: Intent
    private var paymentTypes: List<PaymentTypeModel>? = null
    /**
     * Starts at 3, so add, edit and delete are refused until onCreate copies utmf.accessLevel;
     * only a value of 0 or less lets them through.
     */
    private var accessLevel = 3
    fun setSelectedId(id: String?) {
        selectedId = id
    }

    /**
     * Appends one cell to currentRow, so a new row must be assigned before calling; gravity and
     * bgcolor must be non-null, and a bgcolor of 0 is transparent. The layout params are read
     * after addView because the row only supplies TableRow.LayoutParams when the view is added,
     * and the cast would fail on null before that.
     */
    fun addCell(text: String?, gravity: Int?, bgcolor: Int?) {
        cellView = TextView(this)
        cellView.text = text
        cellView.gravity = gravity!!
        cellView.setPadding(10, 10, 10, 10)
        cellView.setBackgroundColor(bgcolor!!)
        currentRow.addView(cellView)
        val params = cellView.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        cellView.layoutParams = params
    }

    fun setPaymentTypes(paymentTypes: List<PaymentTypeModel>?) {
        this.paymentTypes = paymentTypes
    }

    fun setNote(note: String?) {
        selectedNote = note
    }

    fun btnadd(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(
                this,
                this.resources.getText(R.string.comment5), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Opens pytef in insert mode ("i") with a code of "0" and an empty type and note.
        formIntent = Intent(applicationContext, pytef::class.java)
        formIntent.putExtra("str", "i")
        formIntent.putExtra("int_paymenttype", "0")
        formIntent.putExtra("vch_paymenttype", "")
        formIntent.putExtra("vch_ket", "")
        startActivity(formIntent)
    }

    fun btnclose(v: View) {
        finish()
    }

    fun btndel(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(
                this,
                this.resources.getText(R.string.comment5), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // search() resets selectedId to "", so this check catches the case where no row has been
        // tapped since the last table load.
        if (selectedId == "") {
            Toast.makeText(
                this,
                this.resources.getText(R.string.comment2), Toast.LENGTH_SHORT
            ).show()
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation")
        builder.setMessage("Are you sure ?")
        // Nothing is deleted unless the user confirms.
        builder.setPositiveButton(android.R.string.yes) { dialog, which ->

            deleteSelected()

        }
        builder.setNegativeButton(android.R.string.no, null)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    fun btnedt(v: View) {
        if (accessLevel > 0) {
            Toast.makeText(
                this,
                this.resources.getText(R.string.comment5), Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (selectedId == "") {
            Toast.makeText(
                this,
                this.resources.getText(R.string.comment2), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Edit mode ("u") passes the code, type and note captured by the last row tap.
        formIntent = Intent(applicationContext, pytef::class.java)
        formIntent.putExtra("str", "u")
        formIntent.putExtra("int_paymenttype", selectedId)
        formIntent.putExtra("vch_paymenttype", selectedType)
        formIntent.putExtra("vch_ket", selectedNote)
        startActivity(formIntent)
    }

    fun btnsearch(v: View) {
        search()
    }

    fun setPaymentType(type: String?) {
        selectedType = type
    }

    fun search() {
        // Clears the selection because the table is about to be rebuilt, and the old selection may
        // no longer be shown.
        selectedId = ""
        val apiService = ApiClient.getClient().create(
            ApiService::class.java
        )
        val call = apiService.fetchPaymentTypes(searchEdit.text.toString(), utmf.deviceId)
        call.enqueue(object : Callback<List<PaymentTypeModel>?> {
            override fun onResponse(
                call: Call<List<PaymentTypeModel>?>,
                response: Response<List<PaymentTypeModel>?>
            ) {
                // A null body leaves the previous list and table in place.
                if (response.body() == null) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }

                setPaymentTypes(response.body())
                populateTable()
            }

            override fun onFailure(call: Call<List<PaymentTypeModel>?>, t: Throwable) {
                Toast.makeText(
                    applicationContext, "Error ..", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    fun deleteSelected(){

        val apiService = ApiClient.getClient().create(
            ApiService::class.java
        )
        // Uses the same call as edits, with action "d", the selected code, an empty type and an
        // empty note.
        val call = apiService.editPaymentType("d", selectedId,
            "",
            "",utmf.deviceId)
        call.enqueue(object : Callback<Void?> {
            override fun onResponse(
                call: Call<Void?>,
                response: Response<Void?>
            ) {
                // Calls onResume, which runs search() again so the table shows the current list;
                // this happens for any HTTP status.
                onResume()
            }

            override fun onFailure(call: Call<Void?>, t: Throwable) {
                Toast.makeText(
                    applicationContext, "Error ..", Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Rebuilds the table from paymentTypes, which must already be set. Row 0 is a header, and data
     * row k (counting from 1) shows the number k and gets view id k-1. That id indexes codes, so
     * tapping the third data row (id 2) selects codes[2].
     */
    fun populateTable() {

        var types = paymentTypes!!.toTypedArray()
        // Each row's click listener captures this array, so a row always maps to the codes of the
        // build that created it.
        val codes = arrayOfNulls<String>(types.size)

        tableLayout.removeAllViews()
        currentRow = TableRow(this)
        currentRow.setBackgroundColor(resources.getColor(R.color.color1strow))
        addCell("", Gravity.RIGHT, 0)
        addCell("Payment Type", Gravity.CENTER, 0)
        addCell("Note", Gravity.CENTER, 0)
        tableLayout.addView(currentRow)
        for (i in types.indices) {
            currentRow = TableRow(this)
            codes[i] = types[i].getint_paymenttype()
            addCell("" + (i + 1), Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell(types[i].getvch_paymenttype(), Gravity.LEFT, 0)
            addCell(types[i].getvch_ket(), Gravity.LEFT, 0)
            tableLayout.addView(currentRow)
            // The id is used only as the index into codes when the row is tapped.
            currentRow.id = i
            // Highlights the tapped row and remembers its payment type as the selection
            currentRow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val tableLayout = view.parent as TableLayout
                    val childCount = tableLayout.childCount
                    // Starts at 1 so the header row keeps its colour; the loop resets every data
                    // row to transparent so that only the tapped row stays highlighted.
                    for (i in 1 until childCount) {
                        tableLayout.getChildAt(i).setBackgroundColor(0)
                    }
                    view.setBackgroundColor(resources.getColor(R.color.colorselectedrow))
                    val row = view as TableRow
                    val id = row.id
                    setSelectedId(codes[id])



                    // Type and note are read back from the row's second and third cells, which
                    // hold the model text that populateTable put there.
                    setPaymentType((row.getChildAt(1) as TextView).text.toString())
                    setNote((row.getChildAt(2) as TextView).text.toString())

                }

            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pytf)
        searchEdit = findViewById(R.id.edtxsearch)
        tableLayout = findViewById(R.id.tblyt)

        // onResume runs after onCreate and performs the first search, so the table is loaded
        // without any user action.
        accessLevel = utmf.accessLevel
    }

    override fun onResume() {
        super.onResume()
        search()
    }

}
